/*
 * Wraps the social_layout_map_weather_view layout, whose root is a CardView that also carries the
 * id cl_weather. It exposes the custom WeatherImageView iv_weather_icon and two TextViews for
 * location and temperature. inflate builds the tree and calls bind. bind takes the root itself as
 * clWeather, then looks up the three children in order. It builds the binding when all are found,
 * and otherwise throws, naming the first missing id.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;
import com.telrolio.social.widget.weather.WeatherImageView;

 public final class SocialLayoutMapWeatherViewBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView clWeather;

    @NonNull
    public final WeatherImageView ivWeatherIcon;

    @NonNull
    public final TextView tvWeatherLocation;

    @NonNull
    public final TextView tvWeatherTemp;

    private SocialLayoutMapWeatherViewBinding(@NonNull CardView rootView,
            @NonNull CardView clWeather, @NonNull WeatherImageView ivWeatherIcon,
            @NonNull TextView tvWeatherLocation, @NonNull TextView tvWeatherTemp) {
        this.rootView = rootView;
        this.clWeather = clWeather;
        this.ivWeatherIcon = ivWeatherIcon;
        this.tvWeatherLocation = tvWeatherLocation;
        this.tvWeatherTemp = tvWeatherTemp;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialLayoutMapWeatherViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the CardView root has no layout params from a container
        // until a caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialLayoutMapWeatherViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the CardView root. When attachToParent is
        // true, addView needs a non-null parent.
        View root = inflater.inflate(R.layout.social_layout_map_weather_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialLayoutMapWeatherViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // This cast runs before any lookup. A root that is not a CardView throws a
            // ClassCastException here, before a missing child would be reported.
            CardView clWeather = (CardView) rootView;

            // From here, id follows each lookup. For example, if both the icon and tv_weather_temp
            // are missing, break fires at the icon, so only iv_weather_icon is reported.
            id = R.id.iv_weather_icon;
            WeatherImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWeatherIcon == null) {
                break missingId;
            }

            id = R.id.tv_weather_location;
            TextView tvWeatherLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherLocation == null) {
                break missingId;
            }

            id = R.id.tv_weather_temp;
            TextView tvWeatherTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherTemp == null) {
                break missingId;
            }

            // Runs only after all three lookups succeed. The same CardView is passed as both
            // rootView and clWeather.
            return new SocialLayoutMapWeatherViewBinding((CardView) rootView, clWeather,
                    ivWeatherIcon, tvWeatherLocation, tvWeatherTemp);
        }
        // Reached only by break. It turns the failed id into a resource name through the root's
        // resources for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
