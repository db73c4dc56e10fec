/*
 * Wraps the social_item_tag_v layout, whose root is a ConstraintLayout holding an
 * AppCompatImageView iv_tag, an AppCompatTextView tv_tag and a plain View with id view. inflate
 * builds the tree and calls bind. bind checks the three ids in that order and constructs the
 * binding only when all are found. Otherwise it throws a NullPointerException naming the first id
 * that was not found. Unlike the tag_h binding, getRoot returns a ConstraintLayout, so code that
 * handles both must treat the root as the type each binding declares.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;

 public final class SocialItemTagVBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivTag;

    @NonNull
    public final AppCompatTextView tvTag;

    @NonNull
    public final View view;

    private SocialItemTagVBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivTag, @NonNull AppCompatTextView tvTag,
            @NonNull View view) {
        this.rootView = rootView;
        this.ivTag = ivTag;
        this.tvTag = tvTag;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialItemTagVBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params are left for whoever adds it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialItemTagVBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the method always returns the layout root. Attaching, if
        // requested, happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.social_item_tag_v, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialItemTagVBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The three lookups run in a fixed order. For example, with tv_tag and view both
            // missing, break fires with id set to tv_tag, so only tv_tag is reported.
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

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Runs only after every lookup succeeds. The cast requires a ConstraintLayout root.
            return new SocialItemTagVBinding((ConstraintLayout) rootView, ivTag, tvTag, view);
        }
        // getResourceName resolves the failed id through the root's resources to build the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
