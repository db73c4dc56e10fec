/*
 * Receives WeChat OpenSDK callbacks: each incoming intent, at creation or later, is passed to the
 * API's handleIntent, which calls back onReq or onResp on this activity. onResp turns the response
 * into a WeChatLoginEvent, posts it on the default EventBus for whatever subscribes, and closes
 * the activity after a response.
 */
package com.telrolio.ydkj.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telrolio.social.bean.WeChatLoginEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs full screen, hiding the status bar while the activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // The launching intent carries the SDK's result; handleIntent decodes it and dispatches to
        // the handler passed as this.
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the activity is reused,
        // and the API created in onCreate decodes it again.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Toast.makeText(this, "Test ", Toast.LENGTH_SHORT).show();
        baseReq.getType();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("wxentry", "onResp: 微信回调");
        // The error code is always posted. code and state are set only for a successful SendAuth
        // response; denied, cancelled and unlisted codes are posted without them.
        WeChatLoginEvent event = new WeChatLoginEvent();
        event.setErrCode(baseResp.errCode);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // 用户拒绝授权
                Log.d("wxentry", "onResp: 用户拒绝授权");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.d("wxentry", "onResp: 用户取消");
                // 用户取消
                break;
            case BaseResp.ErrCode.ERR_OK:
                // 用户同意
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    event.setCode(resp.code);
                    event.setState(resp.state);
                }
                break;
        }
        // The event is posted for every error code, so subscribers must check errCode before
        // reading code or state. finish then closes the activity right after the post.
        EventBus.getDefault().post(event);
        finish();
    }
}
