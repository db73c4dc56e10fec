/*
 * Wraps the social_map_search_empty layout, a LinearLayout root holding an ImageView iv_err, a
 * MyTextView tv_refresh and a TextView tv_text_tip. inflate creates the tree and passes it to
 * bind. bind checks the three ids in that order and builds the binding only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing id. The fields are set once
 * in the private constructor and are public, so callers read the views directly.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.base.widget.MyTextView;
import com.telrolio.social.R;

 public final class SocialMapSearchEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain ImageView, so any ImageView subclass with id iv_err binds without a cast
     * failure.
     */
    @NonNull
    public final ImageView ivErr;

    /**
     * Declared with the custom class from the base widget package, which ties this binding to that
     * type.
     */
    @NonNull
    public final MyTextView tvRefresh;

    @NonNull
    public final TextView tvTextTip;

    private SocialMapSearchEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivErr,
            @NonNull MyTextView tvRefresh, @NonNull TextView tvTextTip) {
        this.rootView = rootView;
        this.ivErr = ivErr;
        this.tvRefresh = tvRefresh;
        this.tvTextTip = tvTextTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialMapSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is left unattached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialMapSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent, if present, only for layout params. Attachment is done next so
        // that the return value stays the LinearLayout root, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.social_map_search_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialMapSearchEmptyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // If iv_err is missing, break fires before the other two are checked, so the message
            // names iv_err even when several views are absent.
            id = R.id.iv_err;
            ImageView ivErr = ViewBindings.findChildViewById(rootView, id);
            if (ivErr == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            // tvRefresh must be a com.telrolio.base.widget.MyTextView. A plain TextView with this
            // id throws ClassCastException.
            MyTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            // Checked last, so a missing tv_text_tip is reported only when iv_err and tv_refresh
            // were both found.
            id = R.id.tv_text_tip;
            TextView tvTextTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTextTip == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the root of the bound tree is not a
            // LinearLayout.
            return new SocialMapSearchEmptyBinding((LinearLayout) rootView, ivErr, tvRefresh,
                    tvTextTip);
        }
        // id holds the lookup that failed, and getResourceName gives its full name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
