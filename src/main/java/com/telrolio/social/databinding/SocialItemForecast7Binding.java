/*
 * Binds the social_item_forecast7 layout to typed references for eight child views and its
 * LinearLayout root. Those views are two WeatherImageViews, a DayTempChart and five TextViews.
 * Both inflate overloads create the tree and pass its root to bind, which can also be called on an
 * existing root. bind checks each child by id in turn and constructs the binding only when every
 * one is present. A missing child makes bind throw an exception that names its id.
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
import com.telrolio.social.widget.weather.DayTempChart;
import com.telrolio.social.widget.weather.WeatherImageView;

public final class SocialItemForecast7Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WeatherImageView ivDay;

  @NonNull
  public final WeatherImageView ivNight;

  /**
   * Typed as DayTempChart; the lookup for R.id.tempChart casts to this class.
   */
  @NonNull
  public final DayTempChart tempChart;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayDesc;

  @NonNull
  public final TextView tvNightDesc;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWind;

  /**
   * Private, so a binding can only come from bind after all eight lookups have returned non-null
   * views.
   */
  private SocialItemForecast7Binding(@NonNull LinearLayout rootView,
      @NonNull WeatherImageView ivDay, @NonNull WeatherImageView ivNight,
      @NonNull DayTempChart tempChart, @NonNull TextView tvDate, @NonNull TextView tvDayDesc,
      @NonNull TextView tvNightDesc, @NonNull TextView tvWeek, @NonNull TextView tvWind) {
    this.rootView = rootView;
    this.ivDay = ivDay;
    this.ivNight = ivNight;
    this.tempChart = tempChart;
    this.tvDate = tvDate;
    this.tvDayDesc = tvDayDesc;
    this.tvNightDesc = tvNightDesc;
    this.tvWeek = tvWeek;
    this.tvWind = tvWind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemForecast7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemForecast7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root instead of the parent. The
    // parent, when given, still sets the root's layout parameters.
    View root = inflater.inflate(R.layout.social_item_forecast7, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemForecast7Binding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    // Checks run in field-name order, starting with ivDay and iv_night, and the first null jumps
    // past the return to the throw. Example: if iv_night is missing, ivDay passes, id becomes
    // R.id.iv_night, and the message ends in ":id/iv_night".
    missingId: {
      id = R.id.ivDay;
      WeatherImageView ivDay = ViewBindings.findChildViewById(rootView, id);
      if (ivDay == null) {
        break missingId;
      }

      id = R.id.iv_night;
      WeatherImageView ivNight = ViewBindings.findChildViewById(rootView, id);
      if (ivNight == null) {
        break missingId;
      }

      id = R.id.tempChart;
      // The generic lookup's result is cast on assignment. If the layout declares another class
      // for tempChart, this throws ClassCastException instead of reaching the null check.
      DayTempChart tempChart = ViewBindings.findChildViewById(rootView, id);
      if (tempChart == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day_desc;
      TextView tvDayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDayDesc == null) {
        break missingId;
      }

      id = R.id.tv_night_desc;
      TextView tvNightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNightDesc == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      TextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      // The outer element of the layout must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new SocialItemForecast7Binding((LinearLayout) rootView, ivDay, ivNight, tempChart,
          tvDate, tvDayDesc, tvNightDesc, tvWeek, tvWind);
    }
    // Turns the id recorded before the failed lookup into its resource name. Only the first
    // missing view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
