/*
 * Runs a settings page with links to PDF help and a version label, plus a compass calibration
 * dialog driven by messages from the connected device. clickCompass resets the state, shows the
 * dialog and plays a start prompt. Once that prompt finishes, it asks Define.mavlinkTcpSocket to
 * start calibration and enables the compass on a successful ack. Device messages arrive through
 * the handler registered on the shared Define instance, and compass() steps calibrationStep from
 * INIT to HORIZONTAL_START, then HORIZONTAL_ING, then SUCCESS or FAIL, updating the dialog image,
 * text and voice. A first-run guide is chained in init, and close or onDestroy undo the
 * registration and device state.
 */
package com.telrolio.catchx.ui.fragment.setting;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.hubert.guide.core.Controller;
import com.telrolio.base.manager.PrefManager;
import com.telrolio.base.ui.BaseHardwareFragment;
import com.telrolio.base.ui.DataBindingConfig;
import com.telrolio.base.utils.HandlerSounds;
import com.telrolio.base.utils.TTSUtils;
import com.telrolio.catchx.BR;
import com.telrolio.catchx.R;
import com.telrolio.catchx.catchxlin.Define;
import com.telrolio.catchx.catchxlin.FlyConfig;
import com.telrolio.catchx.catchxlin.ack.IMavlinkAck;
import com.telrolio.catchx.catchxlin.enumState.WORKFLAG;
import com.telrolio.catchx.databinding.CatchxFragmentCatchxOtherSettingBinding;
import com.telrolio.catchx.domain.bean.MsgToSend;
import com.telrolio.catchx.guide.GuideCatchx;
import com.telrolio.catchx.guide.GuideClickNextListener;
import com.telrolio.catchx.ui.activity.ShowPdfActivity;
import com.telrolio.catchx.ui.viewmodel.CatchxViewModel;
import com.telrolio.mavlink.catchxMavlink.common.msg_raw_imu;

import org.greenrobot.eventbus.EventBus;

public class CatchxOtherSettingFragment extends BaseHardwareFragment<CatchxFragmentCatchxOtherSettingBinding> {
    private CatchxViewModel mViewModel;

    /**
     * This is true from the start of a playMedia prompt until its completion callback. While it is
     * set, compass() returns at once, so states that arrive during speech are dropped rather than
     * queued.
     */
    private boolean isPlaying = false;
    private Dialog mDialogCompass;
    private ImageView mCompassImg;
    private TextView mCompassClose;
    private TextView mCompassText;
    private Define define;
    private static final int CALIBRATION_FAIL = 6;
    /**
     * calibrationStep starts at CALIBRATION_INIT. Referring to a static constant declared further
     * down is legal here because static fields are set before any instance field initialiser runs.
     */
    private int calibrationStep = CALIBRATION_INIT;
    private static final int CALIBRATION_SUCCESS = 5;
    private static final int CALIBRATION_HORIZONTAL_ING = 2;
    private static final int CALIBRATION_HORIZONTAL_START = 1;
    private static final int CALIBRATION_INIT = -1;


    @Override
    protected void init() {
        initView();
        initData();
        initGuide();
    }

    @Override
    protected void initViewModel() {
        mViewModel = getFragmentScopeViewModel(CatchxViewModel.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.catchx_fragment_catchx_other_setting, BR.vm, mViewModel)
                .addBindingParam(BR.click, new ClickProxy());
    }

    private void initView() {
        mBinding.tvQa.setText(getResources().getString(R.string.catchx_setting_qa));
        mBinding.tvVersionNum.setText(PrefManager.getInstance().getCatchXVersion());
        initCompassDialog();
    }

    private void initData() {
        define = Define.getIns();
        // Define holds a single handler slot, so the most recently registered handler receives the
        // compass messages. onDestroy clears the slot only if it still points at this handler.
        define.uiCompassHandler = mHandler;
    }

    /**
     * Handler(Callback) binds to the Looper of the thread that builds the fragment. Returning
     * false lets the Handler's own handleMessage also see the message.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // raw imu message, the compass state is carried in xgyro
                case 605:
                    // The cast relies on every message with what 605 carrying a msg_raw_imu
                    // object.
                    msg_raw_imu msg_raw_imu = (msg_raw_imu) msg.obj;
                    compass(msg_raw_imu.xgyro);
                    break;
            }
            return false;
        }
    });

    private void initGuide() {
        // The guide runs in two stages, the compass entry and then the calibration animation. Next
        // or skip at either stage posts a "back" MsgToSend on EventBus.
        GuideCatchx.catchXGuideSettingCompass(getActivity(), mBinding.tvCompass, new GuideClickNextListener() {
            @Override
            public void onNextClick(Controller controller) {
                GuideCatchx.catchXGuideCalibration(getActivity(), "anim/boat_water_calibration.json", new GuideClickNextListener() {
                    @Override
                    public void onNextClick(Controller controller) {
                        EventBus.getDefault().post(new MsgToSend("back"));
                    }

                    @Override
                    public void onSkipClick(Controller controller) {
                        EventBus.getDefault().post(new MsgToSend("back"));
                    }
                });
            }

            @Override
            public void onSkipClick(Controller controller) {
                EventBus.getDefault().post(new MsgToSend("back"));
            }
        });
    }

    private void compass(int compass) {
        if (isPlaying) {
            return;
        }
        switch (compass) {
            case 0:
            case 1:
                //开始水平校准
                if (calibrationStep != CALIBRATION_SUCCESS && calibrationStep != CALIBRATION_FAIL && calibrationStep == CALIBRATION_INIT) {
                    calibrationStep = CALIBRATION_HORIZONTAL_START;
                    mCompassImg.setBackground(getResources().getDrawable(R.mipmap.catchx_water_compass_ing));
                    mCompassText.setText(getResources().getString(R.string.catchx_compass_water_start));
                }
                break;
            case 2:
                //水平校准中
                if (calibrationStep == CALIBRATION_HORIZONTAL_START) {
                    calibrationStep = CALIBRATION_HORIZONTAL_ING;
                }
                mCompassImg.setBackground(getResources().getDrawable(R.mipmap.catchx_water_compass_ing));
                mCompassText.setText(getResources().getString(R.string.catchx_compass_water_ing));
                playMedia("compass_calibrating");
                break;
            case 5:
                //水平校准成功
                if (calibrationStep == CALIBRATION_HORIZONTAL_ING) {
                    calibrationStep = CALIBRATION_SUCCESS;
                    Define.mavlinkTcpSocket.setCompassEnable(false);
                    mCompassImg.setBackground(getResources().getDrawable(R.mipmap.catchx_water_compass_success));
                    mCompassText.setText(getResources().getString(R.string.catchx_compass_water_completed));
                    playMedia("compass_water_completed");
                }
                break;
            case 6:
                //水平校准失败
                if (calibrationStep == CALIBRATION_HORIZONTAL_ING) {
                    Define.mavlinkTcpSocket.setCompassEnable(false);
                    calibrationStep = CALIBRATION_FAIL;
                    mCompassImg.setBackground(getResources().getDrawable(R.mipmap.catchx_water_compass_fail));
                    mCompassText.setText(getResources().getString(R.string.catchx_compass_water_fail));
                    playMedia("water_compass_fail");
                }
                break;
        }
    }

    private void initCompassDialog() {
        // The dialog cannot be cancelled by back or an outside touch, so the close button, through
        // close(), is the way out.
        mDialogCompass = new Dialog(getContext()); // 实例化Dialg
        mDialogCompass.setContentView(R.layout.catchx_layout_dialog_compass); // 自定义布局
        mDialogCompass.setCancelable(false); // Dialog不可取消
        mDialogCompass.setCanceledOnTouchOutside(false); // 点击Dialog之外的地方，Dialog不会消失
        /*
         * 将对话框的大小按屏幕大小的百分比设置
         */
        Window dialogWindow = mDialogCompass.getWindow(); // 获取Window对象
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The dialog takes half the screen width and 70% of the height. For example, a 1920x1080
        // display gives 960x756, with fractions truncated by the int cast.
        p.width = (int) (d.getWidth() * 0.5); // 宽度设置为屏幕的0.5
        p.height = (int) (d.getHeight() * 0.70); // 高度设置为屏幕的0.7
        dialogWindow.setAttributes(p);

        mCompassImg = mDialogCompass.findViewById(R.id.tv_compass_bg);
        mCompassText = mDialogCompass.findViewById(R.id.tv_compass_tip);
        mCompassClose = mDialogCompass.findViewById(R.id.tv_close);
        mCompassClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /**
     * Closing stops any speech, clears the compassing flag on uavCatchx, posts "back", hides the
     * dialog and turns compass mode off on the socket, whatever step calibration had reached.
     */
    public void close() {
        closeCompass();
        define.uavCatchx.setCompassIng(false);
        EventBus.getDefault().post(new MsgToSend("back"));
        mDialogCompass.dismiss();
        Define.mavlinkTcpSocket.setCompassEnable(false);
    }

    private void closeCompass() {
        TTSUtils.getInstance(getActivity()).onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only the slot this fragment filled is cleared, so a handler registered later by another
        // screen is kept. Queued messages are then dropped so compass() does not run after
        // destruction.
        if (define != null && define.uiCompassHandler == mHandler) {
            define.uiCompassHandler = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Only one prompt plays at a time. A request made while another is playing is discarded, not
     * queued.
     */
    private void playMedia(String name) {
        if (!isPlaying) {
            isPlaying = true;
            TTSUtils.getInstance(getActivity()).playVoice(name, new HandlerSounds() {
                @Override
                public void returnComplete(MediaPlayer mp, String name) {
                    isPlaying = false;
                }
            });
        }
    }

    /**
     * Its methods are reached from the layout through the click binding variable passed in
     * getDataBindingConfig.
     */
    public class ClickProxy {
        public void clickQA() {
            Intent intent = new Intent(getActivity(), ShowPdfActivity.class);
            if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_2) {
                intent.putExtra("pdfName", "CatchX_User_QA.pdf");
            } else if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4) {
                intent.putExtra("pdfName", "CatchX_User_QA.pdf");
            } else {
                intent.putExtra("pdfName", "CatchX_User_QA.pdf");
            }
            startActivity(intent);
        }

        public void clickQuickStart() {
            Intent intent = new Intent(getActivity(), ShowPdfActivity.class);
            intent.putExtra("pdfName", "CatchX_User_Manual.pdf");
            startActivity(intent);
        }

        //地磁校准
        public void clickCompass() {
            // Resetting the step and isPlaying lets a new run start cleanly after an earlier
            // success, failure or interrupted prompt. The start prompt below bypasses playMedia,
            // so isPlaying stays false while it plays and device states can update the dialog
            // during it.
            if (mDialogCompass != null) {
                mDialogCompass.show();
            }

            calibrationStep = CALIBRATION_INIT;

            isPlaying = false;
            mCompassImg.setBackground(getResources().getDrawable(R.mipmap.ic_catchx_black_water_compass_ing));
            mCompassText.setText(getResources().getString(R.string.catchx_compass_water_start));
            define.uavCatchx.setCompassIng(true);

            TTSUtils.getInstance(getActivity()).playVoice("compass_water_start", new HandlerSounds() {
                @Override
                public void returnComplete(MediaPlayer mp, String name) {
                    // The calibration request is sent only after the start prompt completes.
                    // Compass mode is enabled only on a successful ack; on failure, the dialog
                    // keeps showing the start text.
                    Define.mavlinkTcpSocket.setCompass(new IMavlinkAck() {
                        @Override
                        public void ackReturn(boolean success) {
                            if (success) {
                                //开启地磁校准
                                Define.mavlinkTcpSocket.setCompassEnable(true);
                            }
                        }
                    });
                }
            });
        }
    }
}
