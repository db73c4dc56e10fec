/*
 * Wraps the social_item_teach_video layout, a ConstraintLayout root holding an AppCompatImageView
 * iv_pic_video and a TextView tv_video_title. inflate produces the view tree and calls bind. bind
 * looks up the image first, then the title, and returns a binding only when both exist. The fields
 * are set once in the private constructor, so a binding always reflects the tree it was made from.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;

 public final class SocialItemTeachVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Must be an AppCompatImageView or a subclass. A different view class with this id makes the
     * assignment in bind throw a ClassCastException.
     */
    @NonNull
    public final AppCompatImageView ivPicVideo;

    @NonNull
    public final TextView tvVideoTitle;

    private SocialItemTeachVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivPicVideo, @NonNull TextView tvVideoTitle) {
        this.rootView = rootView;
        this.ivPicVideo = ivPicVideo;
        this.tvVideoTitle = tvVideoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialItemTeachVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is neither attached nor given
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialItemTeachVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the inflated root. If attachToParent is true,
        // the next step needs parent to be non-null, or addView throws.
        View root = inflater.inflate(R.layout.social_item_teach_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialItemTeachVideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is reassigned before each lookup, so it always names the most recent attempt. A
            // missing iv_pic_video stops the block before tv_video_title is checked.
            id = R.id.iv_pic_video;
            AppCompatImageView ivPicVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivPicVideo == null) {
                break missingId;
            }

            id = R.id.tv_video_title;
            TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTitle == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the bound tree's root is not a
            // ConstraintLayout.
            return new SocialItemTeachVideoBinding((ConstraintLayout) rootView, ivPicVideo,
                    tvVideoTitle);
        }
        // Reached only by break. It turns the failed id into a resource name so the
        // NullPointerException message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
