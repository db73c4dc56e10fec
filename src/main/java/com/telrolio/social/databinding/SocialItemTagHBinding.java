/*
 * Wraps the social_item_tag_h layout, a LinearLayout root holding an AppCompatImageView iv_tag and
 * an AppCompatTextView tv_tag. Each inflate overload inflates that layout and calls bind. bind
 * looks up iv_tag and then tv_tag, returns a binding holding both, or throws naming the first one
 * missing. Its field names match those of the tag_v binding, but its root type differs.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;

 public final class SocialItemTagHBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivTag;

    @NonNull
    public final AppCompatTextView tvTag;

    private SocialItemTagHBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivTag,
            @NonNull AppCompatTextView tvTag) {
        this.rootView = rootView;
        this.ivTag = ivTag;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialItemTagHBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialItemTagHBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent only for layout params. A true attachToParent with a null parent
        // throws from addView.
        View root = inflater.inflate(R.layout.social_item_tag_h, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialItemTagHBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // If iv_tag is missing, break fires before tv_tag is checked, so the exception names
            // iv_tag even when both are absent.
            id = R.id.iv_tag;
            AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root. A tree with another root type throws a
            // ClassCastException here.
            return new SocialItemTagHBinding((LinearLayout) rootView, ivTag, tvTag);
        }
        // Reached only by break. It converts the failed id into a readable resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
