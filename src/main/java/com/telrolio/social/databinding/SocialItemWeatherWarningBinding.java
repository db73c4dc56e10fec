/*
 * Wraps the social_item_weather_warning layout with only its ConstraintLayout root. No child views
 * are exposed, so bind does no id lookups. inflate creates the tree and calls bind, which only
 * checks the view for null and casts it.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrolio.social.R;

 public final class SocialItemWeatherWarningBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Stores only the root, because the binding has no child view fields.
     */
    private SocialItemWeatherWarningBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialItemWeatherWarningBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving layout params to whoever adds the
        // root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialItemWeatherWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the result is the layout root. If attachToParent is
        // true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.social_item_weather_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialItemWeatherWarningBinding bind(@NonNull View rootView) {
        // Without this check, a null rootView would pass the cast below and yield a binding whose
        // getRoot returns null. Throwing here reports the bad argument by the name rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws a ClassCastException when the view is not a ConstraintLayout.
        return new SocialItemWeatherWarningBinding((ConstraintLayout) rootView);
    }
}
