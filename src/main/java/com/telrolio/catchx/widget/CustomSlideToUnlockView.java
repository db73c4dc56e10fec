/*
 * A touch listener on the handle image moves it along the view's width, fades the hint text and
 * reports progress as it moves. On release the view either unlocks or animates the handle back.
 * Layout attributes may set the threshold, handle images, background and hint style. Unlocking
 * fires onUnlocked and latches, after which every touch on the handle is consumed and ignored.
 */
package com.telrolio.catchx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrolio.catchx.R;

/**
 * Slide to confirm: the handle is dragged along the track; let go past the threshold (a fraction of
 * the way, 0.9 unless slideThreshold says) it unlocks, otherwise it slides back.
 */
public class CustomSlideToUnlockView extends RelativeLayout {

    public interface CallBack {
        void onSlide(int progress);

        void onUnlocked();
    }

    /**
     * Optional; each call through it is null-checked.
     */
    private CallBack mCallBack;
    private final ImageView handle;
    private final TextView hint;
    private float threshold = 0.9f;
    /**
     * Image resource for the handle after unlocking; 0 keeps the current image.
     */
    private int handleAfter;
    /**
     * Finger position minus the handle's offset at touch-down, so a second drag continues from
     * where the handle sits instead of jumping.
     */
    private float downX;
    /**
     * Nothing in this class sets it back to false, so the view unlocks once.
     */
    private boolean unlocked;

    public CustomSlideToUnlockView(Context context) {
        this(context, null);
    }

    public CustomSlideToUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot true, so the handle and hint become children of this layout.
        LayoutInflater.from(context).inflate(R.layout.catchx_mylayout_view_slide_to_unlock, this, true);
        handle = findViewById(R.id.iv_slide);
        hint = findViewById(R.id.tv_hint);
        // Each attribute replaces a default only when present: resource ids of 0, a null string
        // and a size of 0 are skipped.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MySlideToUnlockView);
            threshold = a.getFloat(R.styleable.MySlideToUnlockView_slideThreshold, threshold);
            int image = a.getResourceId(R.styleable.MySlideToUnlockView_slideImageViewResId, 0);
            if (image != 0) handle.setImageResource(image);
            handleAfter = a.getResourceId(R.styleable.MySlideToUnlockView_slideImageViewResIdAfter, 0);
            int background = a.getResourceId(R.styleable.MySlideToUnlockView_viewBackgroundResId, 0);
            if (background != 0) setBackgroundResource(background);
            String text = a.getString(R.styleable.MySlideToUnlockView_textHint);
            if (text != null) hint.setText(text);
            float size = a.getDimension(R.styleable.MySlideToUnlockView_textSlideSize, 0);
            if (size > 0) hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            int color = a.getResourceId(R.styleable.MySlideToUnlockView_textColorResId, 0);
            if (color != 0) hint.setTextColor(context.getColor(color));
            a.recycle();
        }
        handle.setOnTouchListener(this::onHandleTouch);
    }

    public void setmCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public void setTextHint(String text) {
        hint.setText(text);
    }

    private float maxSlide() {
        // Track length in pixels; 0 before layout or when the handle is as wide as the view. For
        // example, width 600 and handle 100 give 500, and with threshold 0.9 a release at 450 or
        // more unlocks.
        return Math.max(0, getWidth() - handle.getWidth());
    }

    private boolean onHandleTouch(View v, MotionEvent event) {
        if (unlocked) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX() - handle.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Clamped to 0..maxSlide; alpha and progress divide by maxSlide only when it is
                // nonzero. For example, x = 250 of 500 sets alpha 0.5 and reports 50.
                float x = Math.max(0, Math.min(maxSlide(), event.getRawX() - downX));
                handle.setTranslationX(x);
                hint.setAlpha(1 - (maxSlide() == 0 ? 0 : x / maxSlide()));
                if (mCallBack != null) mCallBack.onSlide(maxSlide() == 0 ? 0 : (int) (x * 100 / maxSlide()));
                return true;
            }
            case MotionEvent.ACTION_UP:
            // Cancel is handled like release, so a cancelled drag past the threshold still
            // unlocks.
            case MotionEvent.ACTION_CANCEL:
                if (maxSlide() > 0 && handle.getTranslationX() >= maxSlide() * threshold) {
                    unlocked = true;
                    // Snaps to the end so the handle lines up even when released between the
                    // threshold and the end.
                    handle.setTranslationX(maxSlide());
                    if (handleAfter != 0) handle.setImageResource(handleAfter);
                    if (mCallBack != null) mCallBack.onUnlocked();
                } else {
                    // Slides back over 200 ms and restores the hint.
                    handle.animate().translationX(0).setDuration(200).start();
                    hint.setAlpha(1);
                }
                return true;
        }
        // Other actions, such as a second pointer, are not consumed.
        return false;
    }
}
