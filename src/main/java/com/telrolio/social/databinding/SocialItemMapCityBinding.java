/*
 * Wraps the social_item_map_city layout, whose root is a LinearLayout holding one TextView, so
 * callers use a typed field instead of repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind, which finds tv_city and builds the binding. bind can also be called
 * directly on a tree that was inflated elsewhere.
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

 public final class SocialItemMapCityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCity;

    private SocialItemMapCityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCity) {
        this.rootView = rootView;
        this.tvCity = tvCity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialItemMapCityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container, so a
        // caller that adds this root to a parent later sets its params there.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialItemMapCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets the inflater use parent to build the root's layout params.
        // Attaching is done separately so that root is the inflated layout and not the parent. If
        // attachToParent is true and parent is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.social_item_map_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialItemMapCityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the root of the given tree is not a
            // LinearLayout.
            return new SocialItemMapCityBinding((LinearLayout) rootView, tvCity);
        }
        // Reached only through break. id still holds the lookup that failed, and getResourceName
        // turns it into the package:type/entry form, ending in id/tv_city.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
