/*
 * Wraps the social_item_weather_indices layout, a LinearLayout root holding three image views and
 * six text views in groups that share the suffixes 1, 2 and 3. inflate builds the tree and passes
 * it to bind. bind checks nine ids in a fixed order: all three icons, then all three categories,
 * then all three names. It constructs the binding only when every view is found. Otherwise it
 * stops at the first missing id and throws a NullPointerException naming it. Only the ids and
 * names link a given icon with its category and name views.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;

 public final class SocialItemWeatherIndicesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon1;

    @NonNull
    public final AppCompatImageView ivIcon2;

    @NonNull
    public final AppCompatImageView ivIcon3;

    @NonNull
    public final TextView tvCategory1;

    @NonNull
    public final TextView tvCategory2;

    @NonNull
    public final TextView tvCategory3;

    @NonNull
    public final TextView tvName1;

    @NonNull
    public final TextView tvName2;

    @NonNull
    public final TextView tvName3;

    /**
     * The parameter order matches the lookup order in bind: icons, then categories, then names,
     * each counting from 1 to 3.
     */
    private SocialItemWeatherIndicesBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivIcon1, @NonNull AppCompatImageView ivIcon2,
            @NonNull AppCompatImageView ivIcon3, @NonNull TextView tvCategory1,
            @NonNull TextView tvCategory2, @NonNull TextView tvCategory3,
            @NonNull TextView tvName1, @NonNull TextView tvName2, @NonNull TextView tvName3) {
        this.rootView = rootView;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.tvCategory1 = tvCategory1;
        this.tvCategory2 = tvCategory2;
        this.tvCategory3 = tvCategory3;
        this.tvName1 = tvName1;
        this.tvName2 = tvName2;
        this.tvName3 = tvName3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialItemWeatherIndicesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until a
        // caller adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialItemWeatherIndicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the return value is the LinearLayout itself. Attaching
        // happens next and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.social_item_weather_indices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialItemWeatherIndicesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The order of the nine lookups decides which id the exception names. For example, if
            // tv_category2 and tv_name1 are both missing, categories are checked before names, so
            // break fires at tv_category2 and tv_name1 is never checked.
            id = R.id.iv_icon1;
            AppCompatImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_icon2;
            AppCompatImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_icon3;
            AppCompatImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon3 == null) {
                break missingId;
            }

            // All three icons have been found by this point. A failure from here on reports a text
            // view.
            id = R.id.tv_category1;
            TextView tvCategory1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory1 == null) {
                break missingId;
            }

            id = R.id.tv_category2;
            TextView tvCategory2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory2 == null) {
                break missingId;
            }

            id = R.id.tv_category3;
            TextView tvCategory3 = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory3 == null) {
                break missingId;
            }

            // The name views are checked last, so a missing name is reported only when every icon
            // and category view exists.
            id = R.id.tv_name1;
            TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvName1 == null) {
                break missingId;
            }

            id = R.id.tv_name2;
            TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvName2 == null) {
                break missingId;
            }

            id = R.id.tv_name3;
            TextView tvName3 = ViewBindings.findChildViewById(rootView, id);
            if (tvName3 == null) {
                break missingId;
            }

            // Runs only after all nine lookups succeed. The cast throws a ClassCastException if
            // the root is not a LinearLayout.
            return new SocialItemWeatherIndicesBinding((LinearLayout) rootView, ivIcon1, ivIcon2,
                    ivIcon3, tvCategory1, tvCategory2, tvCategory3, tvName1, tvName2, tvName3);
        }
        // id holds the lookup that failed. getResourceName gives its package:type/entry name, for
        // example one ending in id/tv_name3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
