/*
 * Binds the social_item_forecast72 layout to typed references for six child views and its
 * LinearLayout root. Those views are a WeatherImageView, an HourTempChart and four TextViews.
 * inflate creates the tree from the resource and always ends in bind, which can also be called on
 * an already inflated root. bind looks up each child by id and constructs the binding only when
 * all six are present. Otherwise it throws, naming the first missing id.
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
import com.telrolio.social.widget.weather.HourTempChart;
import com.telrolio.social.widget.weather.WeatherImageView;

public final class SocialItemForecast72Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WeatherImageView ivDay;

  /**
   * Typed as HourTempChart; the lookup for R.id.tempChart in bind casts to this class.
   */
  @NonNull
  public final HourTempChart tempChart;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPressure;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final TextView tvWindScale;

  /**
   * Private so instances exist only after bind's checks have succeeded.
   */
  private SocialItemForecast72Binding(@NonNull LinearLayout rootView,
      @NonNull WeatherImageView ivDay, @NonNull HourTempChart tempChart, @NonNull TextView tvDate,
      @NonNull TextView tvPressure, @NonNull TextView tvWind, @NonNull TextView tvWindScale) {
    this.rootView = rootView;
    this.ivDay = ivDay;
    this.tempChart = tempChart;
    this.tvDate = tvDate;
    this.tvPressure = tvPressure;
    this.tvWind = tvWind;
    this.tvWindScale = tvWindScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemForecast72Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemForecast72Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root; the parent still supplies
    // layout parameters for it.
    View root = inflater.inflate(R.layout.social_item_forecast72, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemForecast72Binding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    // Checks run in the order ivDay, tempChart, tv_date, tv_pressure, tv_wind, tv_wind_scale, and
    // the first null breaks out. Example: if tv_pressure and tv_wind are both missing, only
    // tv_pressure is named.
    missingId: {
      id = R.id.ivDay;
      WeatherImageView ivDay = ViewBindings.findChildViewById(rootView, id);
      if (ivDay == null) {
        break missingId;
      }

      id = R.id.tempChart;
      // The generic lookup returns whatever view has this id, and the assignment casts it. If the
      // layout puts another class under tempChart, this line throws ClassCastException rather than
      // reaching the null check.
      HourTempChart tempChart = ViewBindings.findChildViewById(rootView, id);
      if (tempChart == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_pressure;
      TextView tvPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvPressure == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      TextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      id = R.id.tv_wind_scale;
      TextView tvWindScale = ViewBindings.findChildViewById(rootView, id);
      if (tvWindScale == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SocialItemForecast72Binding((LinearLayout) rootView, ivDay, tempChart, tvDate,
          tvPressure, tvWind, tvWindScale);
    }
    // Converts the id set just before the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
