/*
 * Gives typed access to the social_fragment_map_setting layout: a LinearLayout root with a back
 * image, map-type controls (normal and satellite images inside LinearLayouts, plus an ll_map_type
 * container), and spot images, labels and SwitchButton toggles. inflate builds the tree and hands
 * it to bind. bind checks fifteen child IDs, sorted by ID name, and throws at the first one
 * missing. Only then does it pass all fifteen to the private constructor. Callers read the views
 * through the public final fields.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;
import com.telrolio.socialbase.widget.view.SwitchButton;

public final class SocialFragmentMapSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMapNormal;

  @NonNull
  public final AppCompatImageView ivMapSatellite;

  @NonNull
  public final AppCompatImageView ivMapSettingBack;

  @NonNull
  public final ImageView ivSpot;

  @NonNull
  public final ImageView ivSpotFish;

  @NonNull
  public final ImageView ivSpotHistory;

  @NonNull
  public final LinearLayout llMapNormal;

  @NonNull
  public final LinearLayout llMapSatellite;

  @NonNull
  public final LinearLayout llMapType;

  @NonNull
  public final SwitchButton swSpotFish;

  @NonNull
  public final SwitchButton swSpotHistory;

  @NonNull
  public final SwitchButton swSpotMaker;

  @NonNull
  public final TextView tvSpotFish;

  @NonNull
  public final TextView tvSpotHistory;

  @NonNull
  public final TextView tvSpotMaker;

  /**
   * Private, so bind is the only way to get an instance. Every field has therefore passed a null
   * check before it is stored.
   */
  private SocialFragmentMapSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMapNormal, @NonNull AppCompatImageView ivMapSatellite,
      @NonNull AppCompatImageView ivMapSettingBack, @NonNull ImageView ivSpot,
      @NonNull ImageView ivSpotFish, @NonNull ImageView ivSpotHistory,
      @NonNull LinearLayout llMapNormal, @NonNull LinearLayout llMapSatellite,
      @NonNull LinearLayout llMapType, @NonNull SwitchButton swSpotFish,
      @NonNull SwitchButton swSpotHistory, @NonNull SwitchButton swSpotMaker,
      @NonNull TextView tvSpotFish, @NonNull TextView tvSpotHistory, @NonNull TextView tvSpotMaker) {
    this.rootView = rootView;
    this.ivMapNormal = ivMapNormal;
    this.ivMapSatellite = ivMapSatellite;
    this.ivMapSettingBack = ivMapSettingBack;
    this.ivSpot = ivSpot;
    this.ivSpotFish = ivSpotFish;
    this.ivSpotHistory = ivSpotHistory;
    this.llMapNormal = llMapNormal;
    this.llMapSatellite = llMapSatellite;
    this.llMapType = llMapType;
    this.swSpotFish = swSpotFish;
    this.swSpotHistory = swSpotHistory;
    this.swSpotMaker = swSpotMaker;
    this.tvSpotFish = tvSpotFish;
    this.tvSpotHistory = tvSpotHistory;
    this.tvSpotMaker = tvSpotMaker;
  }

  /**
   * The return type narrows ViewBinding's View to LinearLayout, so callers can use the root as a
   * LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFragmentMapSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns the root detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the returned view is the layout root that bind needs.
    // Attachment happens below only on request.
    View root = inflater.inflate(R.layout.social_fragment_map_setting, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentMapSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups follow ID names in sorted order, not the order the views appear on screen. If
      // both sw_spot_fish and tv_spot_maker are missing, only sw_spot_fish is reported.
      id = R.id.iv_map_normal;
      AppCompatImageView ivMapNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivMapNormal == null) {
        break missingId;
      }

      id = R.id.iv_map_satellite;
      AppCompatImageView ivMapSatellite = ViewBindings.findChildViewById(rootView, id);
      if (ivMapSatellite == null) {
        break missingId;
      }

      id = R.id.iv_map_setting_back;
      AppCompatImageView ivMapSettingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMapSettingBack == null) {
        break missingId;
      }

      // iv_spot, iv_spot_fish and iv_spot_history are separate IDs. Each lookup matches its own ID
      // exactly, so a missing iv_spot is not covered by the views whose names start with it.
      id = R.id.iv_spot;
      ImageView ivSpot = ViewBindings.findChildViewById(rootView, id);
      if (ivSpot == null) {
        break missingId;
      }

      id = R.id.iv_spot_fish;
      ImageView ivSpotFish = ViewBindings.findChildViewById(rootView, id);
      if (ivSpotFish == null) {
        break missingId;
      }

      id = R.id.iv_spot_history;
      ImageView ivSpotHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivSpotHistory == null) {
        break missingId;
      }

      id = R.id.ll_map_normal;
      LinearLayout llMapNormal = ViewBindings.findChildViewById(rootView, id);
      if (llMapNormal == null) {
        break missingId;
      }

      id = R.id.ll_map_satellite;
      LinearLayout llMapSatellite = ViewBindings.findChildViewById(rootView, id);
      if (llMapSatellite == null) {
        break missingId;
      }

      id = R.id.ll_map_type;
      LinearLayout llMapType = ViewBindings.findChildViewById(rootView, id);
      if (llMapType == null) {
        break missingId;
      }

      id = R.id.sw_spot_fish;
      // This view must be a SwitchButton. The generic lookup result is cast on assignment, so a
      // view of another class throws ClassCastException instead of breaking to the missing-view
      // message. The same holds for the two switches below.
      SwitchButton swSpotFish = ViewBindings.findChildViewById(rootView, id);
      if (swSpotFish == null) {
        break missingId;
      }

      id = R.id.sw_spot_history;
      SwitchButton swSpotHistory = ViewBindings.findChildViewById(rootView, id);
      if (swSpotHistory == null) {
        break missingId;
      }

      id = R.id.sw_spot_maker;
      SwitchButton swSpotMaker = ViewBindings.findChildViewById(rootView, id);
      if (swSpotMaker == null) {
        break missingId;
      }

      id = R.id.tv_spot_fish;
      TextView tvSpotFish = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotFish == null) {
        break missingId;
      }

      id = R.id.tv_spot_history;
      TextView tvSpotHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotHistory == null) {
        break missingId;
      }

      id = R.id.tv_spot_maker;
      TextView tvSpotMaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotMaker == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null. The root must also be a
      // LinearLayout, or the cast throws.
      return new SocialFragmentMapSettingBinding((LinearLayout) rootView, ivMapNormal,
          ivMapSatellite, ivMapSettingBack, ivSpot, ivSpotFish, ivSpotHistory, llMapNormal,
          llMapSatellite, llMapType, swSpotFish, swSpotHistory, swSpotMaker, tvSpotFish,
          tvSpotHistory, tvSpotMaker);
    }
    // id keeps the last ID tried, which is the one that failed. If ll_map_type alone is missing,
    // the message ends with the full resource name of ll_map_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
