/*
 * Holds typed references to the views of the social_activity_map layout, so callers do not look
 * them up by id again. Both inflate overloads inflate that layout and pass the resulting tree to
 * bind. Callers that already have an inflated tree can call bind directly. bind resolves all
 * seventeen child views by id, casts the root to ConstraintLayout and hands everything to the
 * private constructor. Every field is final and set once, so one binding describes exactly one
 * inflated tree; a fresh tree needs a fresh inflate or bind call.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.maps.MapView;
import com.telrolio.base.widget.MyTextView;
import com.telrolio.social.R;
import com.telrolio.social.widget.StatusBarWidthView;
import com.telrolio.social.widget.weather.MapWeatherView;

public final class SocialActivityMapBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the concrete
   * ConstraintLayout type rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is filled only after bind checked its lookup result against null, so a
   * constructed binding never holds a null view.
   */
  @NonNull
  public final CardView clContainer;

  @NonNull
  public final CardView cvSync;

  @NonNull
  public final FrameLayout flContainerFragment;

  @NonNull
  public final AppCompatImageView ivFinish;

  @NonNull
  public final CardView ivMapType;

  @NonNull
  public final LinearLayout llMapSearch;

  @NonNull
  public final LinearLayout llMapSearchTitle;

  @NonNull
  public final LinearLayout llNoPermission;

  @NonNull
  public final LottieAnimationView lottieSync;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final MapWeatherView mapWeather;

  @NonNull
  public final StatusBarWidthView statusBar;

  @NonNull
  public final TextView tvLocationCity;

  @NonNull
  public final CardView tvMyLocation;

  @NonNull
  public final MyTextView tvOpenPermission;

  @NonNull
  public final View viewEnable;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor just stores the references.
   */
  private SocialActivityMapBinding(@NonNull ConstraintLayout rootView, @NonNull CardView clContainer,
      @NonNull CardView cvSync, @NonNull FrameLayout flContainerFragment,
      @NonNull AppCompatImageView ivFinish, @NonNull CardView ivMapType,
      @NonNull LinearLayout llMapSearch, @NonNull LinearLayout llMapSearchTitle,
      @NonNull LinearLayout llNoPermission, @NonNull LottieAnimationView lottieSync,
      @NonNull LottieAnimationView lottieView, @NonNull MapView mapView,
      @NonNull MapWeatherView mapWeather, @NonNull StatusBarWidthView statusBar,
      @NonNull TextView tvLocationCity, @NonNull CardView tvMyLocation,
      @NonNull MyTextView tvOpenPermission, @NonNull View viewEnable) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.cvSync = cvSync;
    this.flContainerFragment = flContainerFragment;
    this.ivFinish = ivFinish;
    this.ivMapType = ivMapType;
    this.llMapSearch = llMapSearch;
    this.llMapSearchTitle = llMapSearchTitle;
    this.llNoPermission = llNoPermission;
    this.lottieSync = lottieSync;
    this.lottieView = lottieView;
    this.mapView = mapView;
    this.mapWeather = mapWeather;
    this.statusBar = statusBar;
    this.tvLocationCity = tvLocationCity;
    this.tvMyLocation = tvMyLocation;
    this.tvOpenPermission = tvOpenPermission;
    this.viewEnable = viewEnable;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout and returns the root stored
   * at construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a
   * window or container itself.
   */
  @NonNull
  public static SocialActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because with true LayoutInflater
    // would return the parent and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.social_activity_map, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation, so a caller passing attachToParent as true must
      // also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of an already inflated tree and either returns a complete
   * binding or throws on the first one that is absent.
   */
  @NonNull
  public static SocialActivityMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below, and id still
    // holds the id of that lookup because id is assigned just before each findChildViewById call.
    missingId: {
      id = R.id.cl_container;
      // findChildViewById searches the root's descendants; a null result means the inflated layout
      // has no view with this id.
      CardView clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cv_sync;
      CardView cvSync = ViewBindings.findChildViewById(rootView, id);
      if (cvSync == null) {
        break missingId;
      }

      id = R.id.fl_container_fragment;
      FrameLayout flContainerFragment = ViewBindings.findChildViewById(rootView, id);
      if (flContainerFragment == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      AppCompatImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_map_type;
      CardView ivMapType = ViewBindings.findChildViewById(rootView, id);
      if (ivMapType == null) {
        break missingId;
      }

      id = R.id.ll_map_search;
      LinearLayout llMapSearch = ViewBindings.findChildViewById(rootView, id);
      if (llMapSearch == null) {
        break missingId;
      }

      id = R.id.ll_map_search_title;
      LinearLayout llMapSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMapSearchTitle == null) {
        break missingId;
      }

      id = R.id.ll_no_permission;
      LinearLayout llNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (llNoPermission == null) {
        break missingId;
      }

      id = R.id.lottie_sync;
      LottieAnimationView lottieSync = ViewBindings.findChildViewById(rootView, id);
      if (lottieSync == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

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

      id = R.id.status_bar;
      StatusBarWidthView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_location_city;
      TextView tvLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationCity == null) {
        break missingId;
      }

      id = R.id.tv_myLocation;
      CardView tvMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLocation == null) {
        break missingId;
      }

      id = R.id.tv_open_permission;
      MyTextView tvOpenPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPermission == null) {
        break missingId;
      }

      id = R.id.view_enable;
      View viewEnable = ViewBindings.findChildViewById(rootView, id);
      if (viewEnable == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast requires the layout's top
      // element to be a ConstraintLayout, otherwise a ClassCastException is thrown.
      return new SocialActivityMapBinding((ConstraintLayout) rootView, clContainer, cvSync,
          flContainerFragment, ivFinish, ivMapType, llMapSearch, llMapSearchTitle, llNoPermission,
          lottieSync, lottieView, mapView, mapWeather, statusBar, tvLocationCity, tvMyLocation,
          tvOpenPermission, viewEnable);
    }
    // Converts the failing numeric id into its resource name. For example, if cl_container is
    // found but cv_sync is not, the name ends in id/cv_sync, so the message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Checks run in declaration order, so only the first missing view is reported even when
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
