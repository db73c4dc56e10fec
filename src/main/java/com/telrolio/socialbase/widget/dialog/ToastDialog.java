/*
 * Builds a notice that cannot be cancelled, from R.layout.sbase_dialog_toast; setType picks its
 * icon and setMessage its text. The constructor registers a show listener that posts the builder's
 * dismiss DURATION ms after each show, so the notice closes without any input. The icon is the
 * warning one until setType picks another.
 */
package com.telrolio.socialbase.widget.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.telrolio.socialbase.R;

/**
 * A short notice with an icon of its kind (done, error, warning); it closes by itself after
 * {@link #DURATION} ms.
 */
public final class ToastDialog {

    /**
     * Milliseconds, passed unchanged to postDelayed.
     */
    public static final long DURATION = 2000;

    public enum Type {
        FINISH, ERROR, WARN
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final ImageView mIconView;
        private final TextView mMessageView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.sbase_dialog_toast);
            // Back and outside taps cannot close it; only the delayed dismiss does.
            setCancelable(false);
            setBackgroundDimEnabled(false);
            mIconView = findViewById(R.id.iv_toast_icon);
            mMessageView = findViewById(R.id.tv_toast_message);
            // Sets the warning icon up front, so a builder that never calls setType still shows
            // one.
            setType(Type.WARN);
            // The timer starts when the dialog is shown, not when it is built; each show posts its
            // own dismiss.
            addOnShowListener(dialog -> postDelayed(this::dismiss, DURATION));
        }

        public Builder setType(Type type) {
            switch (type) {
                case FINISH:
                    mIconView.setImageResource(R.drawable.sbase_tips_finish_ic);
                    break;
                case ERROR:
                    mIconView.setImageResource(R.drawable.sbase_tips_error_ic);
                    break;
                // WARN ends up here; a null type throws NullPointerException at the switch.
                default:
                    mIconView.setImageResource(R.drawable.sbase_tips_warning_ic);
                    break;
            }
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }
    }
}
