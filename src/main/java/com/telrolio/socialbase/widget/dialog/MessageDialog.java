/*
 * Builds a confirm dialog from R.layout.sbase_dialog_message and looks up its five views once, in
 * the constructor. Both buttons dismiss the dialog and then call the listener, if one is set. Each
 * setter changes a view in place and returns the builder for chaining, and each @StringRes
 * overload resolves its text with getString and passes it to the CharSequence form. Only title and
 * cancel text change visibility: an empty value makes the view GONE, and the cancel button takes
 * the divider line with it. Message and confirm text are set as given.
 */
package com.telrolio.socialbase.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.telrolio.socialbase.R;

/**
 * A message with a confirm button and a cancel button; an empty title or cancel text hides that
 * part. Either button closes the dialog and tells the listener.
 */
public final class MessageDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Shown or hidden as the layout defines it until setTitle is called.
         */
        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;
        /**
         * Null until setListener is called; both buttons check it, so a dialog with no listener
         * still closes.
         */
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.sbase_dialog_message);
            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mLineView = findViewById(R.id.v_message_line);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            // Dismiss first, then call back with getDialog(), the dialog this builder made.
            mCancelView.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            });
            mConfirmView.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm(getDialog());
                }
            });
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            // Null or "" hides the title row, and any other text shows it again, so a later
            // setTitle can undo an earlier hide.
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            // Unlike title and cancel, an empty message leaves this view visible.
            mMessageView.setText(text);
            return this;
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setConfirmColor(@ColorRes int id) {
            // The colour resource is resolved against the builder's context; an unknown id throws
            // Resources.NotFoundException.
            mConfirmView.setTextColor(ContextCompat.getColor(getContext(), id));
            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        /** An empty text leaves the confirm button alone. */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            // One value drives both views, so the line between the buttons never shows beside a
            // hidden cancel button.
            int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
            mCancelView.setVisibility(visibility);
            mLineView.setVisibility(visibility);
            return this;
        }

        public Builder setListener(OnListener listener) {
            // Replaces any earlier listener; null turns both callbacks off.
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        /**
         * A no-op default, so a caller that cares only about confirm can ignore cancel.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
