/*
 * A dialog class and the fluent builder that sets it up. The builder records the content, size,
 * gravity, animation, dim and cancelling settings. create() makes the dialog through createDialog
 * and applies them all, and a setter called after that also pushes its new value to the live
 * dialog. The dialog is its own platform show listener and passes each show on to the listeners
 * added to it. The builder's show() builds the dialog on its first call and does nothing while the
 * activity is finishing or destroyed.
 */
package com.telrolio.socialbase.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import com.telrolio.socialbase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The social pages' dialog: a window that its {@link Builder} sets up (content, size, gravity,
 * animation, dim, cancelling) and that tells its show listeners when it shows.
 */
public class BaseDialog extends AppCompatDialog implements DialogInterface.OnShowListener {

    /** No animation of its own: the window's default. */
    public static final int ANIM_DEFAULT = -1;
    /** Slides in from the bottom and out to it. */
    public static final int ANIM_BOTTOM = R.style.BottomAnimStyle;

    /**
     * Filled by addOnShowListener; onShow calls them in the order they were added.
     */
    private final List<OnShowListener> mShowListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialogTheme);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Registering itself lets onShow pass each show on to mShowListeners; a later
        // setOnShowListener would replace it, and those listeners would then not run.
        super.setOnShowListener(this);
    }

    public void addOnShowListener(OnShowListener listener) {
        mShowListeners.add(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Iterating over a copy lets a listener add another during onShow without a
        // ConcurrentModificationException; the new listener first runs on the next show.
        for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
            listener.onShow(this);
        }
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    /**
     * Collects the settings of a dialog; {@link #create()} builds it, {@link #show()} builds it
     * when needed and shows it.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context mContext;
        private final Activity mActivity;
        /**
         * Bound to the main looper, so posted work runs on the main thread whatever thread built
         * the builder.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        /**
         * Stays null until create(); each setter checks it to decide whether the live dialog must
         * be updated too.
         */
        private BaseDialog mDialog;
        private View mContentView;

        private int mThemeId = R.style.BaseDialogTheme;
        private int mAnimStyle = ANIM_DEFAULT;
        private int mGravity = Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private boolean mBackgroundDimEnabled = true;
        private final List<OnShowListener> mShowListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
            // This is null for a context that wraps no activity, such as the application context;
            // show() then skips the finishing check.
            mActivity = findActivity(context);
        }

        private static Activity findActivity(Context context) {
            // Unwraps ContextWrapper layers, such as a ContextThemeWrapper around an activity,
            // until it reaches an Activity.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        public B setContentView(int layoutId) {
            // Inflated without a parent, so the root's layout_width and layout_height are not
            // applied; the window's width and height set the size instead.
            return setContentView(LayoutInflater.from(mContext).inflate(layoutId, null, false));
        }

        public B setContentView(View view) {
            mContentView = view;
            if (mDialog != null) {
                mDialog.setContentView(view);
            }
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            if (mDialog != null) {
                // Every window setting is applied again, not only the animation, so the live
                // window matches all the stored values.
                applyWindow();
            }
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            if (mDialog != null) {
                applyWindow();
            }
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            if (mDialog != null) {
                applyWindow();
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            if (mDialog != null) {
                applyWindow();
            }
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            mBackgroundDimEnabled = enabled;
            if (mDialog != null) {
                applyWindow();
            }
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            if (mDialog != null) {
                mDialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            mShowListeners.add(listener);
            if (mDialog != null) {
                mDialog.addOnShowListener(listener);
            }
            return (B) this;
        }

        /** The dialog itself; a subclass makes another kind here. */
        protected BaseDialog createDialog(Context context, int themeId) {
            // Override to return a BaseDialog subclass; create() then sets up whatever this
            // returns.
            return new BaseDialog(context, themeId);
        }

        public BaseDialog create() {
            // setContentView must come before create() or show().
            if (mContentView == null) {
                throw new IllegalArgumentException("the dialog has no content view");
            }
            // Each call builds a new dialog and replaces mDialog, so after a second create() the
            // setters no longer reach the first dialog.
            mDialog = createDialog(mContext, mThemeId);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            // Listeners added before create() reach the dialog here; listeners added later go to
            // the live dialog straight from addOnShowListener.
            for (OnShowListener listener : mShowListeners) {
                mDialog.addOnShowListener(listener);
            }
            applyWindow();
            return mDialog;
        }

        /**
         * Needs mDialog; it is only called from create() or after a null check.
         */
        private void applyWindow() {
            Window window = mDialog.getWindow();
            if (window == null) {
                return;
            }
            // With ANIM_DEFAULT the window's animations are left as they are, so going back to
            // ANIM_DEFAULT on a live dialog keeps an animation set earlier.
            if (mAnimStyle != ANIM_DEFAULT) {
                window.setWindowAnimations(mAnimStyle);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            params.gravity = mGravity;
            window.setAttributes(params);
            // The flag is cleared as well as added, so switching dim off on a live dialog takes
            // effect.
            if (mBackgroundDimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }

        /** Shows the dialog, built first when needed; not on a page that is closing. */
        public void show() {
            // The call is dropped for a finishing or destroyed activity, whose window can no
            // longer hold a dialog.
            if (mActivity != null && (mActivity.isFinishing() || mActivity.isDestroyed())) {
                return;
            }
            // Built only when needed, so repeated show() calls reuse the same dialog.
            if (mDialog == null) {
                create();
            }
            mDialog.show();
        }

        public void dismiss() {
            // Does nothing before create() or when the dialog is already hidden.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public Context getContext() {
            return mContext;
        }

        public Activity getActivity() {
            return mActivity;
        }

        public View getContentView() {
            return mContentView;
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public <S> S getSystemService(@NonNull Class<S> serviceClass) {
            return mContext.getSystemService(serviceClass);
        }

        public <V extends View> V findViewById(int id) {
            // Searches only the content view, which must be set first or this throws a
            // NullPointerException.
            return mContentView.findViewById(id);
        }

        /**
         * Posts to the main thread's queue, which is not tied to the dialog, so posted work still
         * runs after it is dismissed.
         */
        public boolean post(Runnable runnable) {
            return mHandler.post(runnable);
        }

        public boolean postDelayed(Runnable runnable, long delayMillis) {
            return mHandler.postDelayed(runnable, delayMillis);
        }
    }
}
