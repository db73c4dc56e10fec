/*
 * Declares the typed handle for the catchx_activity_log_detail layout: a final field for each view
 * the log detail screen uses and one bindable LogDetailViewModel variable. The static inflate and
 * bind methods all pass that layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * They return a concrete subclass that supplies the views through the protected constructor and
 * decides what setVm does.
 */
package com.telrolio.catchx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrolio.catchx.R;
import com.telrolio.catchx.ui.viewmodel.LogDetailViewModel;

/**
 * Fields are final and assigned once in the constructor; to show the layout again, a new binding
 * must be created.
 */
public abstract class CatchxActivityLogDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView boatDistance;

  @NonNull
  public final TextView boatSpeed;

  @NonNull
  public final ImageView imageBattery;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final FrameLayout mapView;

  @NonNull
  public final SeekBar sbVideo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCurrentFlyMode;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvFlyDistance;

  @NonNull
  public final TextView tvFlyTimelength;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final ImageView tvQuit;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvVideoSwitch;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvVoltage;

  /**
   * Set by the subclass's setVm and returned unchanged by getVm; null until a view model is
   * supplied.
   */
  @Bindable
  protected LogDetailViewModel mVm;

  /**
   * The parameters arrive in the same order as the fields; two same-typed views swapped here, e.g.
   * two TextViews, would compile and silently show data in the wrong place.
   */
  protected CatchxActivityLogDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView boatDistance, TextView boatSpeed, ImageView imageBattery,
      LinearLayout linBottom, FrameLayout mapView, SeekBar sbVideo, TextView tvAddress,
      TextView tvCurrentFlyMode, TextView tvCurrentTime, TextView tvFlyDistance,
      TextView tvFlyTimelength, TextView tvHome, ImageView tvQuit, TextView tvSpeed,
      TextView tvVideoSwitch, TextView tvVideoTime, TextView tvVoltage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boatDistance = boatDistance;
    this.boatSpeed = boatSpeed;
    this.imageBattery = imageBattery;
    this.linBottom = linBottom;
    this.mapView = mapView;
    this.sbVideo = sbVideo;
    this.tvAddress = tvAddress;
    this.tvCurrentFlyMode = tvCurrentFlyMode;
    this.tvCurrentTime = tvCurrentTime;
    this.tvFlyDistance = tvFlyDistance;
    this.tvFlyTimelength = tvFlyTimelength;
    this.tvHome = tvHome;
    this.tvQuit = tvQuit;
    this.tvSpeed = tvSpeed;
    this.tvVideoSwitch = tvVideoSwitch;
    this.tvVideoTime = tvVideoTime;
    this.tvVoltage = tvVoltage;
  }

  /**
   * Abstract so the subclass chooses whether assigning a view model also schedules a rebind.
   */
  public abstract void setVm(@Nullable LogDetailViewModel vm);

  @Nullable
  public LogDetailViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the new views are added to
   * root straight away.
   */
  @NonNull
  public static CatchxActivityLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatchxActivityLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CatchxActivityLogDetailBinding>inflateInternal(inflater, R.layout.catchx_activity_log_detail, root, attachToRoot, component);
  }

  @NonNull
  public static CatchxActivityLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatchxActivityLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the root is returned detached and without container layout
    // parameters.
    return ViewDataBinding.<CatchxActivityLogDetailBinding>inflateInternal(inflater, R.layout.catchx_activity_log_detail, null, false, component);
  }

  public static CatchxActivityLogDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatchxActivityLogDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from catchx_activity_log_detail; another layout produces a
    // binding of a different class, so the cast fails.
    return (CatchxActivityLogDetailBinding)bind(component, view, R.layout.catchx_activity_log_detail);
  }
}
