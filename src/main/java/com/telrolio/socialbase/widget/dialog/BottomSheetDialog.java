/*
 * Wraps whatever view is given to setContentView in a FrameLayout sheet inside a CoordinatorLayout
 * that fills the window. A plain full-size view lies behind the sheet to catch taps above it. The
 * BottomSheetBehavior attached to the sheet drives dragging, and its STATE_HIDDEN report cancels
 * the dialog. onStart stretches the window to full screen and turns a hidden sheet back to
 * collapsed, so a dialog shown again does not open with nothing in view. Because taps above the
 * sheet land inside the stretched window, the background view reads mCanceledOnTouchOutside, which
 * setCanceledOnTouchOutside keeps in step.
 */
package com.telrolio.socialbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A dialog whose content is a sheet at the bottom of the screen, dragged by Material's
 * BottomSheetBehavior; dragging it away closes the dialog, and so does a touch above it when
 * the dialog may be cancelled that way.
 */
public class BottomSheetDialog extends BaseDialog {

    private final CoordinatorLayout mContainer;
    private final FrameLayout mSheet;
    /**
     * Created here rather than looked up from layout params, so getBottomSheetBehavior can return
     * it before any content is set.
     */
    private final BottomSheetBehavior<FrameLayout> mBehavior = new BottomSheetBehavior<>();
    /**
     * Starts true, so a tap above the sheet cancels until setCanceledOnTouchOutside(false) is
     * called.
     */
    private boolean mCanceledOnTouchOutside = true;

    public BottomSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContainer = new CoordinatorLayout(getContext());
        // Added first so it lies under the sheet; a tap that misses the sheet lands here.
        View outside = new View(getContext());
        outside.setOnClickListener(v -> {
            if (mCanceledOnTouchOutside) {
                cancel();
            }
        });
        mContainer.addView(outside, new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSheet = new FrameLayout(getContext());
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The behavior, not this gravity, decides the sheet's final vertical place once it lays
        // the child out.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.setBehavior(mBehavior);
        mContainer.addView(mSheet, params);
        // Hideable lets a drag push the sheet fully off screen, which reports STATE_HIDDEN and so
        // reaches the cancel below.
        mBehavior.setHideable(true);
        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // cancel rather than dismiss, so a dragged-away sheet runs the dialog's cancel
                    // listener.
                    cancel();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void setContentView(@NonNull View view) {
        // Clears earlier content so repeated calls replace the sheet's view instead of stacking
        // views.
        mSheet.removeAllViews();
        mSheet.addView(view);
        // The container, not the given view, becomes the window content; each call passes the same
        // container.
        super.setContentView(mContainer);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Kept here because the background view's click listener reads it; the super call still
        // sets the dialog's own flag.
        mCanceledOnTouchOutside = cancel;
    }

    /** The sheet lies in a window over the whole screen, whatever size the builder gave. */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // A sheet hidden by a drag keeps STATE_HIDDEN into the next show; COLLAPSED brings it back
        // into view.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public BottomSheetBehavior<FrameLayout> getBottomSheetBehavior() {
        return mBehavior;
    }
}
