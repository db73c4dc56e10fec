/*
 * Holds the views of the battery settings screen and the BatterySetViewModel bound to it. The
 * static inflate methods build a binding by inflating the layout, and bind wraps a view already
 * inflated from it. In each case the instance returned is the one the data binding library creates
 * for this layout id. The constructor stores the views the subclass found, the subclass implements
 * setVm to store mVm, and getVm returns it.
 */
package com.telrolio.catchx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telrolio.catchx.R;

/**
 * Binding for R.layout.catchx_fragment_set_catchx_battery. Each view field is final and set once in the constructor.
 */
public abstract class CatchxFragmentSetCatchxBatteryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.SeekBar sbLowBatAlarm;

  @NonNull
  public final android.widget.TextView tvCurrent;

  @NonNull
  public final android.widget.TextView tvLowVoltageEnd;

  @NonNull
  public final android.widget.TextView tvRemaining;

  @NonNull
  public final android.widget.TextView tvSettingVoltageShow;

  @NonNull
  public final android.widget.TextView tvVoltage;

  /**
   * The bound view model, null until set. The subclass's setVm writes it, marks it dirty and
   * notifies BR.vm; getVm only reads it.
   */
  @Bindable
  protected com.telrolio.catchx.ui.viewmodel.BatterySetViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass listens to; the battery
   * subclass passes 0.
   */
  protected CatchxFragmentSetCatchxBatteryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.SeekBar sbLowBatAlarm, android.widget.TextView tvCurrent, android.widget.TextView tvLowVoltageEnd, android.widget.TextView tvRemaining, android.widget.TextView tvSettingVoltageShow, android.widget.TextView tvVoltage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sbLowBatAlarm = sbLowBatAlarm;
    this.tvCurrent = tvCurrent;
    this.tvLowVoltageEnd = tvLowVoltageEnd;
    this.tvRemaining = tvRemaining;
    this.tvSettingVoltageShow = tvSettingVoltageShow;
    this.tvVoltage = tvVoltage;
  }

  public abstract void setVm(@Nullable com.telrolio.catchx.ui.viewmodel.BatterySetViewModel vm);

  @Nullable
  public com.telrolio.catchx.ui.viewmodel.BatterySetViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot true the new layout is added to root; with false, root only supplies layout
   * params. Uses the default binding component, which is null unless one was installed through
   * DataBindingUtil.
   */
  @NonNull
  public static CatchxFragmentSetCatchxBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatchxFragmentSetCatchxBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CatchxFragmentSetCatchxBatteryBinding>inflateInternal(inflater, R.layout.catchx_fragment_set_catchx_battery, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout params are ignored until it is added to a
   * parent.
   */
  @NonNull
  public static CatchxFragmentSetCatchxBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatchxFragmentSetCatchxBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CatchxFragmentSetCatchxBatteryBinding>inflateInternal(inflater, R.layout.catchx_fragment_set_catchx_battery, null, false, component);
  }

  /**
   * The view must be the root of this layout; the result is cast to this type, so a view from
   * another layout fails.
   */
  public static CatchxFragmentSetCatchxBatteryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatchxFragmentSetCatchxBatteryBinding bind(@NonNull View view, @Nullable Object component) {
    return (CatchxFragmentSetCatchxBatteryBinding)bind(component, view, R.layout.catchx_fragment_set_catchx_battery);
  }
}
