/*
 * Wraps the social_item_map_city_title layout, a LinearLayout root with two TextViews, tv_city and
 * tv_title. The inflate overloads inflate the layout and call bind. bind finds both views in a
 * fixed order and either returns the binding or throws, naming the first view it could not find.
 * No lookups happen after construction, because the fields hold the found views.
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

 public final class SocialItemMapCityTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvTitle;

    private SocialItemMapCityTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCity,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCity = tvCity;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialItemMapCityTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialItemMapCityTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned root is the layout itself. When
        // attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.social_item_map_city_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialItemMapCityTitleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Each lookup overwrites id before it runs, so if both views are absent the exception
            // names tv_city, because it is checked first and break skips the rest.
            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only after both lookups succeed. The cast requires the tree's root to be a
            // LinearLayout.
            return new SocialItemMapCityTitleBinding((LinearLayout) rootView, tvCity, tvTitle);
        }
        // getResourceName resolves the failed id through the root's resources. The message
        // therefore carries a name such as package:id/tv_title rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
