/*
 * Holds the root of R.layout.fragment_sonar_bhsh and fifteen child views, each typed as the layout
 * declares it, including a SonarWifiView and a SonarBatteryView. inflate builds the tree detached,
 * attaches it to parent only on request and hands it to bind. bind looks the fifteen ids up one
 * after another inside a labelled block. It either returns a binding with every field set or
 * throws NullPointerException naming the first id not found. inflateBinding in
 * BaseSonarActivity.kt calls these inflate methods by reflection, so their names and parameter
 * lists must stay as they are.
 */
package com.telrolio.sonarx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrolio.sonarx.R;
import com.telrolio.sonarx.widget.SonarBatteryView;
import com.telrolio.sonarx.widget.SonarWifiView;

/**
 * Binds btnSwitchShowfish, cb_sensitive, fl_fishing_detector, image_setting, iv_finish, iv_wifi, rl_sonar_top, sb_sensitive, soanrxsettframe, tv_battery, tv_big_deep, tv_big_temp, tv_connect_state, tv_deep, tv_water_temperature from R.layout.fragment_sonar_bhsh. bind casts the root to FrameLayout.
 */
public final class FragmentSonarBhshBinding implements ViewBinding {
  /**
   * Private; reached through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names are the layout ids in camel case; this id has no underscores, so it keeps its
   * spelling.
   */
  @NonNull
  public final SwitchCompat btnSwitchShowfish;

  @NonNull
  public final CheckBox cbSensitive;

  @NonNull
  public final FrameLayout flFishingDetector;

  @NonNull
  public final ImageView imageSetting;

  @NonNull
  public final ImageView ivFinish;

  /**
   * The layout's iv_wifi must be a SonarWifiView or a subclass of it, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final SonarWifiView ivWifi;

  @NonNull
  public final RelativeLayout rlSonarTop;

  @NonNull
  public final SeekBar sbSensitive;

  @NonNull
  public final FrameLayout soanrxsettframe;

  /**
   * Despite the tv prefix, this is a SonarBatteryView and not a TextView.
   */
  @NonNull
  public final SonarBatteryView tvBattery;

  @NonNull
  public final TextView tvBigDeep;

  @NonNull
  public final TextView tvBigTemp;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final TextView tvDeep;

  @NonNull
  public final TextView tvWaterTemperature;

  /**
   * Private, so instances come only from bind, which passes no null argument.
   */
  private FragmentSonarBhshBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchCompat btnSwitchShowfish,
      @NonNull CheckBox cbSensitive,
      @NonNull FrameLayout flFishingDetector,
      @NonNull ImageView imageSetting,
      @NonNull ImageView ivFinish,
      @NonNull SonarWifiView ivWifi,
      @NonNull RelativeLayout rlSonarTop,
      @NonNull SeekBar sbSensitive,
      @NonNull FrameLayout soanrxsettframe,
      @NonNull SonarBatteryView tvBattery,
      @NonNull TextView tvBigDeep,
      @NonNull TextView tvBigTemp,
      @NonNull TextView tvConnectState,
      @NonNull TextView tvDeep,
      @NonNull TextView tvWaterTemperature) {
    this.rootView = rootView;
    this.btnSwitchShowfish = btnSwitchShowfish;
    this.cbSensitive = cbSensitive;
    this.flFishingDetector = flFishingDetector;
    this.imageSetting = imageSetting;
    this.ivFinish = ivFinish;
    this.ivWifi = ivWifi;
    this.rlSonarTop = rlSonarTop;
    this.sbSensitive = sbSensitive;
    this.soanrxsettframe = soanrxsettframe;
    this.tvBattery = tvBattery;
    this.tvBigDeep = tvBigDeep;
    this.tvBigTemp = tvBigTemp;
    this.tvConnectState = tvConnectState;
    this.tvDeep = tvDeep;
    this.tvWaterTemperature = tvWaterTemperature;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSonarBhshBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params from the layout file are dropped until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSonarBhshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for parent
    // while still returning the layout's own root.
    View root = inflater.inflate(R.layout.fragment_sonar_bhsh, parent, false);
    // parent must be non-null when attachToParent is true, or this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSonarBhshBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every failed lookup share the single throw after it.
    missingId: {
      // id always holds the lookup in progress, so the message after the block names the one that
      // failed.
      id = R.id.btnSwitchShowfish;
      // The search covers the root's descendants, not the root itself.
      SwitchCompat btnSwitchShowfish = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchShowfish == null) {
        break missingId;
      }

      id = R.id.cb_sensitive;
      CheckBox cbSensitive = ViewBindings.findChildViewById(rootView, id);
      if (cbSensitive == null) {
        break missingId;
      }

      id = R.id.fl_fishing_detector;
      FrameLayout flFishingDetector = ViewBindings.findChildViewById(rootView, id);
      if (flFishingDetector == null) {
        break missingId;
      }

      id = R.id.image_setting;
      ImageView imageSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageSetting == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      // A view with this id but another class throws ClassCastException here instead of taking the
      // missing-id path.
      SonarWifiView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.rl_sonar_top;
      RelativeLayout rlSonarTop = ViewBindings.findChildViewById(rootView, id);
      if (rlSonarTop == null) {
        break missingId;
      }

      id = R.id.sb_sensitive;
      SeekBar sbSensitive = ViewBindings.findChildViewById(rootView, id);
      if (sbSensitive == null) {
        break missingId;
      }

      id = R.id.soanrxsettframe;
      FrameLayout soanrxsettframe = ViewBindings.findChildViewById(rootView, id);
      if (soanrxsettframe == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      SonarBatteryView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_big_deep;
      TextView tvBigDeep = ViewBindings.findChildViewById(rootView, id);
      if (tvBigDeep == null) {
        break missingId;
      }

      id = R.id.tv_big_temp;
      TextView tvBigTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvBigTemp == null) {
        break missingId;
      }

      id = R.id.tv_connect_state;
      TextView tvConnectState = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectState == null) {
        break missingId;
      }

      id = R.id.tv_deep;
      TextView tvDeep = ViewBindings.findChildViewById(rootView, id);
      if (tvDeep == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all fifteen were found.
      id = R.id.tv_water_temperature;
      TextView tvWaterTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterTemperature == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentSonarBhshBinding((FrameLayout) rootView, btnSwitchShowfish, cbSensitive, flFishingDetector, imageSetting, ivFinish, ivWifi, rlSonarTop, sbSensitive, soanrxsettframe, tvBattery, tvBigDeep, tvBigTemp, tvConnectState, tvDeep, tvWaterTemperature);
    }
    // Reached only through a break; the id is turned into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller guarding against a missing view must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
