/*
 * Holds typed references to the views of the social_activity_weather layout, so screen code can
 * reach them without doing its own id lookups. Callers either inflate the layout through one of
 * the inflate overloads, which hands the new tree to bind, or pass an already inflated tree
 * straight to bind. bind looks up 29 child views by id in a fixed order and throws on the first
 * one that is absent, so any instance that gets built has every field set. The root must be a
 * LinearLayout, and all fields are final, so the references stay fixed for the life of the
 * binding.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.google.android.material.tabs.TabLayout;
import com.telrolio.social.R;
import com.telrolio.social.widget.MyNestedScrollView;
import com.telrolio.social.widget.weather.SunView;
import com.telrolio.social.widget.weather.WeatherImageView;
import com.telrolio.socialbase.widget.view.ClearEditText;
import com.telrolio.socialbase.widget.view.SmartTextView;
import com.youth.banner.Banner;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the concrete layout.
 * Instances come only from bind, since the constructor is private.
 */
public final class SocialActivityWeatherBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerIndices;

  @NonNull
  public final AAChartView chartMinutely;

  @NonNull
  public final AAChartView chartTide;

  @NonNull
  public final ClearEditText etSearchMap;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final WeatherImageView ivNowWeatherIcon;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ConstraintLayout llMinutely;

  @NonNull
  public final LinearLayout llOceanTide;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final ConstraintLayout mToolbar;

  /**
   * Shares the SunView type with sunView below; the two differ only by their ids, moon_view and
   * sun_view.
   */
  @NonNull
  public final SunView moonView;

  @NonNull
  public final RecyclerView rlvAddress;

  /**
   * rlvForecast7 and rlvForecast72 are separate RecyclerViews. Each shows no rows until the caller
   * gives it its own adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rlvForecast7;

  @NonNull
  public final RecyclerView rlvForecast72;

  @NonNull
  public final HorizontalScrollView scrollWarning;

  @NonNull
  public final MyNestedScrollView scrollWeather;

  @NonNull
  public final SunView sunView;

  @NonNull
  public final TabLayout tabLayoutTidePoi;

  @NonNull
  public final TextView tvBig;

  @NonNull
  public final TextView tvCancelSearch;

  @NonNull
  public final TextView tvMoonPhase;

  /**
   * Typed as SmartTextView, unlike the other text fields, so callers get that class's own methods
   * without a cast.
   */
  @NonNull
  public final SmartTextView tvNowAir;

  @NonNull
  public final TextView tvNowFeelLike;

  @NonNull
  public final TextView tvNowTemp;

  @NonNull
  public final TextView tvNowText;

  @NonNull
  public final TextView tvSmall;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes one argument per field, in field order. bind passes them by position, so adding or
   * reordering a view means changing both lists together. Otherwise, where types match (as with
   * the many TextViews), a view would silently land in the wrong field.
   */
  private SocialActivityWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull Banner bannerIndices, @NonNull AAChartView chartMinutely,
      @NonNull AAChartView chartTide, @NonNull ClearEditText etSearchMap,
      @NonNull AppCompatImageView ivBack, @NonNull WeatherImageView ivNowWeatherIcon,
      @NonNull AppCompatImageView ivSearch, @NonNull ConstraintLayout llMinutely,
      @NonNull LinearLayout llOceanTide, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llWarning, @NonNull ConstraintLayout mToolbar,
      @NonNull SunView moonView, @NonNull RecyclerView rlvAddress,
      @NonNull RecyclerView rlvForecast7, @NonNull RecyclerView rlvForecast72,
      @NonNull HorizontalScrollView scrollWarning, @NonNull MyNestedScrollView scrollWeather,
      @NonNull SunView sunView, @NonNull TabLayout tabLayoutTidePoi, @NonNull TextView tvBig,
      @NonNull TextView tvCancelSearch, @NonNull TextView tvMoonPhase,
      @NonNull SmartTextView tvNowAir, @NonNull TextView tvNowFeelLike,
      @NonNull TextView tvNowTemp, @NonNull TextView tvNowText, @NonNull TextView tvSmall,
      @NonNull TextView tvTitle) {
    // Plain stores with no checks; the non-null guarantee comes from bind, which never reaches the
    // constructor with a null view.
    this.rootView = rootView;
    this.bannerIndices = bannerIndices;
    this.chartMinutely = chartMinutely;
    this.chartTide = chartTide;
    this.etSearchMap = etSearchMap;
    this.ivBack = ivBack;
    this.ivNowWeatherIcon = ivNowWeatherIcon;
    this.ivSearch = ivSearch;
    this.llMinutely = llMinutely;
    this.llOceanTide = llOceanTide;
    this.llSearch = llSearch;
    this.llWarning = llWarning;
    this.mToolbar = mToolbar;
    this.moonView = moonView;
    this.rlvAddress = rlvAddress;
    this.rlvForecast7 = rlvForecast7;
    this.rlvForecast72 = rlvForecast72;
    this.scrollWarning = scrollWarning;
    this.scrollWeather = scrollWeather;
    this.sunView = sunView;
    this.tabLayoutTidePoi = tabLayoutTidePoi;
    this.tvBig = tvBig;
    this.tvCancelSearch = tvCancelSearch;
    this.tvMoonPhase = tvMoonPhase;
    this.tvNowAir = tvNowAir;
    this.tvNowFeelLike = tvNowFeelLike;
    this.tvNowTemp = tvNowTemp;
    this.tvNowText = tvNowText;
    this.tvSmall = tvSmall;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which is the view to attach to a window
   * or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until it is added somewhere later.
   */
  @NonNull
  public static SocialActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static SocialActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. As a result, parent serves
    // only to build the root's layout params, and bind receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.social_activity_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout holding all 29 ids. With a different root
   * type, every lookup can pass and the cast at construction still fails with ClassCastException.
   */
  @NonNull
  public static SocialActivityWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before searching, so when a check breaks out, id holds exactly the view
    // that was not found. For example, if both chart_tide and tv_title are absent, the block is
    // left at chart_tide and only that one is named in the message.
    missingId: {
      // Lookups run in field order. findChildViewById returns the match typed to the local
      // variable, so a view with the right id but the wrong class fails with ClassCastException
      // instead of the missing-view error.
      id = R.id.banner_indices;
      Banner bannerIndices = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndices == null) {
        break missingId;
      }

      id = R.id.chart_minutely;
      AAChartView chartMinutely = ViewBindings.findChildViewById(rootView, id);
      if (chartMinutely == null) {
        break missingId;
      }

      id = R.id.chart_tide;
      AAChartView chartTide = ViewBindings.findChildViewById(rootView, id);
      if (chartTide == null) {
        break missingId;
      }

      id = R.id.et_search_map;
      ClearEditText etSearchMap = ViewBindings.findChildViewById(rootView, id);
      if (etSearchMap == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_now_weather_icon;
      WeatherImageView ivNowWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNowWeatherIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_minutely;
      ConstraintLayout llMinutely = ViewBindings.findChildViewById(rootView, id);
      if (llMinutely == null) {
        break missingId;
      }

      id = R.id.ll_ocean_tide;
      LinearLayout llOceanTide = ViewBindings.findChildViewById(rootView, id);
      if (llOceanTide == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_warning;
      LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      // mToolbar is looked up here as a child by id, so the toolbar sits inside the root rather
      // than being the root.
      id = R.id.mToolbar;
      ConstraintLayout mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.moon_view;
      SunView moonView = ViewBindings.findChildViewById(rootView, id);
      if (moonView == null) {
        break missingId;
      }

      id = R.id.rlv_address;
      RecyclerView rlvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlvAddress == null) {
        break missingId;
      }

      id = R.id.rlv_forecast7;
      RecyclerView rlvForecast7 = ViewBindings.findChildViewById(rootView, id);
      if (rlvForecast7 == null) {
        break missingId;
      }

      id = R.id.rlv_forecast72;
      RecyclerView rlvForecast72 = ViewBindings.findChildViewById(rootView, id);
      if (rlvForecast72 == null) {
        break missingId;
      }

      id = R.id.scroll_warning;
      HorizontalScrollView scrollWarning = ViewBindings.findChildViewById(rootView, id);
      if (scrollWarning == null) {
        break missingId;
      }

      id = R.id.scroll_weather;
      MyNestedScrollView scrollWeather = ViewBindings.findChildViewById(rootView, id);
      if (scrollWeather == null) {
        break missingId;
      }

      id = R.id.sun_view;
      SunView sunView = ViewBindings.findChildViewById(rootView, id);
      if (sunView == null) {
        break missingId;
      }

      id = R.id.tabLayout_tide_poi;
      TabLayout tabLayoutTidePoi = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutTidePoi == null) {
        break missingId;
      }

      id = R.id.tv_big;
      TextView tvBig = ViewBindings.findChildViewById(rootView, id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tv_cancel_search;
      TextView tvCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSearch == null) {
        break missingId;
      }

      id = R.id.tv_moonPhase;
      TextView tvMoonPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonPhase == null) {
        break missingId;
      }

      id = R.id.tv_now_air;
      SmartTextView tvNowAir = ViewBindings.findChildViewById(rootView, id);
      if (tvNowAir == null) {
        break missingId;
      }

      id = R.id.tv_now_feel_like;
      TextView tvNowFeelLike = ViewBindings.findChildViewById(rootView, id);
      if (tvNowFeelLike == null) {
        break missingId;
      }

      id = R.id.tv_now_temp;
      TextView tvNowTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvNowTemp == null) {
        break missingId;
      }

      id = R.id.tv_now_text;
      TextView tvNowText = ViewBindings.findChildViewById(rootView, id);
      if (tvNowText == null) {
        break missingId;
      }

      id = R.id.tv_small;
      TextView tvSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null; the cast of the root happens here, as
      // the last step.
      return new SocialActivityWeatherBinding((LinearLayout) rootView, bannerIndices,
          chartMinutely, chartTide, etSearchMap, ivBack, ivNowWeatherIcon, ivSearch, llMinutely,
          llOceanTide, llSearch, llWarning, mToolbar, moonView, rlvAddress, rlvForecast7,
          rlvForecast72, scrollWarning, scrollWeather, sunView, tabLayoutTidePoi, tvBig,
          tvCancelSearch, tvMoonPhase, tvNowAir, tvNowFeelLike, tvNowTemp, tvNowText, tvSmall,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true for every caller, and
    // no partial binding is ever built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
