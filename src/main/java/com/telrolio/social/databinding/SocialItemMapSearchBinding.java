/*
 * Wraps the social_item_map_search layout, a LinearLayout root holding tv_detail and tv_title
 * TextViews. inflate creates the tree and hands it to bind. bind checks tv_detail first, then
 * tv_title, and builds the binding only when both exist. If either is missing, it throws a
 * NullPointerException that names the missing id. The resulting object is only a set of
 * references, and getRoot exposes the LinearLayout to add to a parent or use as an item view.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;

 public final class SocialItemMapSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvTitle;

    private SocialItemMapSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDetail,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvDetail = tvDetail;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialItemMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller decides where the root goes and
        // sets its layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialItemMapSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only a source of layout params here. Attaching happens in the next step so
        // the return value stays the inflated root.
        View root = inflater.inflate(R.layout.social_item_map_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialItemMapSearchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookup order decides the message: with both views missing, id last holds tv_detail
            // when break fires, so tv_detail is reported.
            id = R.id.tv_detail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the bound tree's root is not a LinearLayout.
            return new SocialItemMapSearchBinding((LinearLayout) rootView, tvDetail, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
