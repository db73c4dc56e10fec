/*
 * Builds a cancelable dialog that shows a message under an animated image. updateMsg later
 * replaces the message by posting to the text view, so the text change runs on the view's UI
 * thread whichever thread calls it.
 */
package com.telrolio.catchx.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolio.catchx.R;

public class LoadingDialog {
    private TextView tipText;

    public static Dialog createLoadingDialog(Context context, String msg) {
        //填充对话框的布局
        View v = LayoutInflater.from(context).inflate(R.layout.catchx_loading_dialog_view, null);
        //初始化控件
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        //加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.catchx_dialog_load_animation);
        // The animation starts before the dialog is shown, so it is already running when the
        // dialog appears.
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);//显示动画
        tipTextView.setText(msg);// 设置加载信息
        Dialog loadingDialog = new Dialog(context, R.style.BottomDialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }

    public static void updateMsg(Dialog mLoadingDialog, String txt) {
        // Finds the text view by id inside the dialog, so it only works on a dialog built by
        // createLoadingDialog.
        final TextView tipTextView = mLoadingDialog.findViewById(R.id.tipTextView);
        tipTextView.post(new Runnable() {
            public void run() {
                tipTextView.setText(txt);
            }
        });
    }
}
