/*
 * Wraps the view tree of R.layout.fragment_sonarx_setting and exposes fourteen of its children as
 * typed fields: five row layouts, three switches and six text views. Both inflate overloads
 * inflate the layout without attaching, optionally add the root to the given parent, and pass the
 * root to bind. bind resolves every child in field order, and any absent child aborts it with an
 * exception naming that id. A binding therefore exists only when all fourteen views were found.
 * The class holds references only; it does not own or change the views.
 */
package com.telrolio.sonarx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrolio.sonarx.R;

/**
 * Binds rl_sonar_deep, rl_sonar_deep_unit, rl_sonar_model, rl_sonar_temperature_unit, rl_sonar_user_manual, switch_filter, switch_sonarView, switch_sonaralarm_fish, tv_back, tv_deepAlarm, tv_deep_unit, tv_sonarmodel, tv_temperature_unit, tv_version from R.layout.fragment_sonarx_setting. bind casts the root to LinearLayout. tv_back is named by no committed R, so its id is looked up by name.
 */
public final class FragmentSonarxSettingBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; callers reach it only through getRoot, which returns
   * the same instance each time.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlSonarDeep;

  @NonNull
  public final RelativeLayout rlSonarDeepUnit;

  @NonNull
  public final RelativeLayout rlSonarModel;

  @NonNull
  public final RelativeLayout rlSonarTemperatureUnit;

  @NonNull
  public final RelativeLayout rlSonarUserManual;

  @NonNull
  public final SwitchCompat switchFilter;

  @NonNull
  public final SwitchCompat switchSonarView;

  @NonNull
  public final SwitchCompat switchSonaralarmFish;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDeepAlarm;

  @NonNull
  public final TextView tvDeepUnit;

  @NonNull
  public final TextView tvSonarmodel;

  @NonNull
  public final TextView tvTemperatureUnit;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so bind is the only way to build an instance. Each field it receives has already been
   * checked for null there, which keeps the NonNull annotations true.
   */
  private FragmentSonarxSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlSonarDeep,
      @NonNull RelativeLayout rlSonarDeepUnit,
      @NonNull RelativeLayout rlSonarModel,
      @NonNull RelativeLayout rlSonarTemperatureUnit,
      @NonNull RelativeLayout rlSonarUserManual,
      @NonNull SwitchCompat switchFilter,
      @NonNull SwitchCompat switchSonarView,
      @NonNull SwitchCompat switchSonaralarmFish,
      @NonNull TextView tvBack,
      @NonNull TextView tvDeepAlarm,
      @NonNull TextView tvDeepUnit,
      @NonNull TextView tvSonarmodel,
      @NonNull TextView tvTemperatureUnit,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.rlSonarDeep = rlSonarDeep;
    this.rlSonarDeepUnit = rlSonarDeepUnit;
    this.rlSonarModel = rlSonarModel;
    this.rlSonarTemperatureUnit = rlSonarTemperatureUnit;
    this.rlSonarUserManual = rlSonarUserManual;
    this.switchFilter = switchFilter;
    this.switchSonarView = switchSonarView;
    this.switchSonaralarmFish = switchSonaralarmFish;
    this.tvBack = tvBack;
    this.tvDeepAlarm = tvDeepAlarm;
    this.tvDeepUnit = tvDeepUnit;
    this.tvSonarmodel = tvSonarmodel;
    this.tvTemperatureUnit = tvTemperatureUnit;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSonarxSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSonarxSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only and is never attached by the inflater. With
    // attachToParent true it must not be null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_sonarx_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSonarxSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run top to bottom in field order, and id is reassigned before each one. After a
    // break it still holds the id that was not found, and views after it are never searched. For
    // example, if switch_filter is absent, the five row layouts were found, the three switches
    // after them were not tried, and the message names switch_filter.
    missingId: {
      id = R.id.rl_sonar_deep;
      RelativeLayout rlSonarDeep = ViewBindings.findChildViewById(rootView, id);
      if (rlSonarDeep == null) {
        break missingId;
      }

      id = R.id.rl_sonar_deep_unit;
      RelativeLayout rlSonarDeepUnit = ViewBindings.findChildViewById(rootView, id);
      if (rlSonarDeepUnit == null) {
        break missingId;
      }

      id = R.id.rl_sonar_model;
      RelativeLayout rlSonarModel = ViewBindings.findChildViewById(rootView, id);
      if (rlSonarModel == null) {
        break missingId;
      }

      id = R.id.rl_sonar_temperature_unit;
      RelativeLayout rlSonarTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (rlSonarTemperatureUnit == null) {
        break missingId;
      }

      id = R.id.rl_sonar_user_manual;
      RelativeLayout rlSonarUserManual = ViewBindings.findChildViewById(rootView, id);
      if (rlSonarUserManual == null) {
        break missingId;
      }

      id = R.id.switch_filter;
      SwitchCompat switchFilter = ViewBindings.findChildViewById(rootView, id);
      if (switchFilter == null) {
        break missingId;
      }

      id = R.id.switch_sonarView;
      SwitchCompat switchSonarView = ViewBindings.findChildViewById(rootView, id);
      if (switchSonarView == null) {
        break missingId;
      }

      id = R.id.switch_sonaralarm_fish;
      SwitchCompat switchSonaralarmFish = ViewBindings.findChildViewById(rootView, id);
      if (switchSonaralarmFish == null) {
        break missingId;
      }

      // Unlike the other thirteen, this id is resolved by name from the app's resources on every
      // bind. If no such id exists, getIdentifier returns 0, the search yields null and the
      // failure path is entered with id 0.
      id = rootView.getResources().getIdentifier("tv_back", "id", rootView.getContext().getPackageName());
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_deepAlarm;
      TextView tvDeepAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepAlarm == null) {
        break missingId;
      }

      id = R.id.tv_deep_unit;
      TextView tvDeepUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepUnit == null) {
        break missingId;
      }

      id = R.id.tv_sonarmodel;
      TextView tvSonarmodel = ViewBindings.findChildViewById(rootView, id);
      if (tvSonarmodel == null) {
        break missingId;
      }

      id = R.id.tv_temperature_unit;
      TextView tvTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureUnit == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed. A root that is not a
      // LinearLayout throws ClassCastException here instead of the missing-view exception.
      return new FragmentSonarxSettingBinding((LinearLayout) rootView, rlSonarDeep, rlSonarDeepUnit, rlSonarModel, rlSonarTemperatureUnit, rlSonarUserManual, switchFilter, switchSonarView, switchSonaralarmFish, tvBack, tvDeepAlarm, tvDeepUnit, tvSonarmodel, tvTemperatureUnit, tvVersion);
    }
    // Converts the failed id back into its resource name so the exception names the view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
