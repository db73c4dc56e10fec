/*
 * Gives typed access to the social_fragment_map layout, whose FrameLayout root holds a MapView and
 * a MapWeatherView. Either inflate overload builds the view tree and passes it to bind. bind finds
 * each child by ID once and then either returns a binding or throws an exception that names the
 * missing view. Callers then use the public final fields and do not search the tree again.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.telrolio.social.R;
import com.telrolio.social.widget.weather.MapWeatherView;

public final class SocialFragmentMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final MapWeatherView mapWeather;

  private SocialFragmentMapBinding(@NonNull FrameLayout rootView, @NonNull MapView mapView,
      @NonNull MapWeatherView mapWeather) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.mapWeather = mapWeather;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the root. Inflating with attach
    // set to false returns the layout root itself, which bind needs. Attaching is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.social_fragment_map, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentMapBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_weather;
      MapWeatherView mapWeather = ViewBindings.findChildViewById(rootView, id);
      if (mapWeather == null) {
        break missingId;
      }

      // The root of the view must be a FrameLayout, or this cast throws ClassCastException after
      // both lookups have already succeeded.
      return new SocialFragmentMapBinding((FrameLayout) rootView, mapView, mapWeather);
    }
    // id still holds the ID that failed. If map_view resolved but map_weather did not, id is
    // R.id.map_weather, and getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
