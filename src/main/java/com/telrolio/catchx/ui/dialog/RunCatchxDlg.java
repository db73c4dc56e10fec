/*
 * A DialogFragment that confirms starting a task with a slide-to-unlock control and a cancel
 * button, and reports the result to a SlideToUnlock listener. setTaskItems and setSlideToUnlock
 * must be called before the view is created, because onViewCreated reads the text, hint and
 * countdown flag, and the callbacks call the listener. Without countdown, a completed slide
 * reports success and dismisses at once. With countdown, it plays a voice prompt, hides the slider
 * and ticks once per second through a Handler before reporting success. Dismissal removes any
 * pending ticks.
 */
package com.telrolio.catchx.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ConvertUtils;
import com.telrolio.base.utils.HandlerSounds;
import com.telrolio.base.utils.TTSUtils;
import com.telrolio.catchx.R;
import com.telrolio.catchx.widget.CustomSlideToUnlockView;
import com.telrolio.catchx.widget.SlideToUnlock;

public class RunCatchxDlg extends DialogFragment {

    private final static int START_COUNTING_CAST = 1;//倒计时消息
    /**
     * The starting value. The first tick decrements it before showing it, so 6 displays 5, 4, 3,
     * 2, 1, then "GO", and reports success on the seventh tick, about six seconds after the slide.
     */
    private int count = 6;//倒计时时间
    private TextView tv_no;
    private LinearLayout slider;
    private Animation animation;
    private String contentStr;
    private TextView tv_notive;
    private TextView tv_content;
    private boolean countdown = false; //是否执行倒计时
    private Context mContext;
    private String slientHint;

    private SlideToUnlock slideToUnlock;

    private Dialog dialog;

    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the fragment,
     * and each tick reschedules itself until count drops below zero.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == START_COUNTING_CAST) {
                count--;
                if (count >= 0) {
                    if (count == 0) {
                        tv_no.setText("GO");
                    } else {
                        String str = count + "";
                        tv_no.setText(str);
                    }
                    Message msg2 = new Message();
                    msg2.what = START_COUNTING_CAST;
                    msg2.arg1 = msg.arg1;
                    handler.sendMessageDelayed(msg2, 1000);
                    // Replays the pulse animation on the number for every tick, including "GO".
                    startAnimation();
                } else {
                    // Once count is below zero, no further message is sent, so the loop ends here
                    // with a single success report.
                    tv_no.setVisibility(View.GONE);
                    getSlideToUnlock().sliderSuccess(getDialog());
                }

            }
        }
    };


    public SlideToUnlock getSlideToUnlock() {
        return slideToUnlock;
    }

    public void setSlideToUnlock(SlideToUnlock slideToUnlock) {
        this.slideToUnlock = slideToUnlock;
    }

    /**
     * Uses the dialog captured in onViewCreated, so it must only be called after the view exists.
     */
    public void cancelDialog() {
        dialog.cancel();
    }


    public void startAnimation() {
        // reset rewinds the shared Animation so each tick plays it from the start.
        animation.reset();
        tv_no.startAnimation(animation);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.catchx_fragment_slide, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for onStart, cancelDialog and the listeners, which run after the view is created.
        dialog = getDialog();
        // Only outside touches are blocked; the dialog can still close through the slide, the
        // cancel text or the listener.
        dialog.setCanceledOnTouchOutside(false);
        tv_no = view.findViewById(R.id.tv_no);
        slider = view.findViewById(R.id.slider);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.catchx_anim_countdown);//加载倒计时动画
        tv_content = view.findViewById(R.id.tv_content);
        tv_notive = view.findViewById(R.id.tv_notive);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only reports failure; closing the dialog is left to the listener.
                getSlideToUnlock().sliderFail(dialog);

            }
        });

        tv_content.setText(contentStr);

        CustomSlideToUnlockView slideToUnlockView = view.findViewById(R.id.slide);
        tv_notive.setVisibility(View.GONE);
        tv_notive.setTextSize(20f);
        slideToUnlockView.setTextHint(slientHint);

        slideToUnlockView.setmCallBack(new CustomSlideToUnlockView.CallBack() {
            @Override
            public void onUnlocked() {
                if (countdown) {
                    // The voice prompt starts and the countdown begins right away, without waiting
                    // for playback to finish, because the completion callback is empty.
                    TTSUtils.getInstance(getActivity()).playVoice("boat_start_mission", new HandlerSounds() {
                        @Override
                        public void returnComplete(MediaPlayer mediaPlayer, String fileName) {

                        }
                    });
                    setcountdown();
                } else {
                    // Success is reported before the dismiss, so the listener gets the dialog
                    // while it is still showing.
                    getSlideToUnlock().sliderSuccess(getDialog());
                    dialog.dismiss();
                }
            }

            @Override
            public void onSlide(int progress) {

            }

        });
    }

    private void setcountdown() {
        // The slider is hidden so it cannot be used again while the countdown runs.
        slider.setVisibility(View.GONE);
        tv_no.setVisibility(View.VISIBLE);
        Message message = handler.obtainMessage();
        message.what = START_COUNTING_CAST;
        // A 1 ms delay runs the first decrement almost at once on the handler's looper.
        handler.sendMessageDelayed(message, 1);
    }

    /**
     * count 0 makes the first tick drop to -1 and report success immediately, with nothing shown.
     */
    public void setTaskItems(Context context, boolean countdown, int count, String content, String slientHint) {
        this.mContext = context;
        this.countdown = countdown;
        this.count = count;
        this.contentStr = content;
        this.slientHint = slientHint;
    }

    public void setTaskItems(Context context, String content, String slientHint) {
        // No countdown, so the count of 6 is stored but never used on this path.
        setTaskItems(context, false, 6, content, slientHint);
    }

    //设置dialog样式（位置、宽度、背景）
    @Override
    public void onStart() {
        super.onStart();
        // onViewCreated has already set dialog by the time onStart runs in the fragment lifecycle.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // 360 dp converted to pixels; at density 2 this is 720 px.
        lp.width = ConvertUtils.dp2px(360);
        lp.dimAmount = 0.2F;
        window.setAttributes(lp);
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Removing pending ticks stops the countdown from updating views or reporting success
        // after the dialog is gone.
        handler.removeMessages(START_COUNTING_CAST);
        super.onDismiss(dialogInterface);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            // Removes this fragment from the manager first, so a repeat show on the same instance
            // starts with a fresh add. Any exception is printed, and the dialog is then not shown.
            transaction.remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
