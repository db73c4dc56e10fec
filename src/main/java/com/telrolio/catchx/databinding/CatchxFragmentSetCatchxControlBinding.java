/*
 * Holds the views of the control settings screen and the ControlSetViewModel bound to it. The
 * views are a switch, a LinearLayout, four seek bars and two text views. The inflate and bind
 * factories create or attach the binding for the control layout, returning the subclass instance
 * the data binding library makes for it. The subclass fills these fields once in its constructor
 * and implements setVm. It also listens to four observable strings of the view model to keep
 * separate text views current.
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
 * Binding for R.layout.catchx_fragment_set_catchx_control. Each view field is final and set once in the constructor.
 */
public abstract class CatchxFragmentSetCatchxControlBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Switch btnSwitchMode;

  @NonNull
  public final android.widget.LinearLayout linRuler;

  @NonNull
  public final android.widget.SeekBar sbCaststoptime;

  @NonNull
  public final android.widget.SeekBar sbMulpstoptime;

  @NonNull
  public final android.widget.SeekBar sbRegionrowWidth;

  @NonNull
  public final android.widget.SeekBar sbSafeDistance;

  @NonNull
  public final android.widget.TextView tvSafeDistanceInstructions;

  @NonNull
  public final android.widget.TextView tvSettingLearnerShow;

  /**
   * The bound view model, null until the subclass's setVm stores it; getVm just returns it.
   */
  @Bindable
  protected com.telrolio.catchx.ui.viewmodel.ControlSetViewModel mVm;

  /**
   * _localFieldCount tells the parent how many observable fields the subclass registers; the
   * control subclass passes 4, one per view model string it shows.
   */
  protected CatchxFragmentSetCatchxControlBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Switch btnSwitchMode, android.widget.LinearLayout linRuler, android.widget.SeekBar sbCaststoptime, android.widget.SeekBar sbMulpstoptime, android.widget.SeekBar sbRegionrowWidth, android.widget.SeekBar sbSafeDistance, android.widget.TextView tvSafeDistanceInstructions, android.widget.TextView tvSettingLearnerShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitchMode = btnSwitchMode;
    this.linRuler = linRuler;
    this.sbCaststoptime = sbCaststoptime;
    this.sbMulpstoptime = sbMulpstoptime;
    this.sbRegionrowWidth = sbRegionrowWidth;
    this.sbSafeDistance = sbSafeDistance;
    this.tvSafeDistanceInstructions = tvSafeDistanceInstructions;
    this.tvSettingLearnerShow = tvSettingLearnerShow;
  }

  public abstract void setVm(@Nullable com.telrolio.catchx.ui.viewmodel.ControlSetViewModel vm);

  @Nullable
  public com.telrolio.catchx.ui.viewmodel.ControlSetViewModel getVm() {
    return mVm;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root or root only lends layout
   * params; the component is the process default.
   */
  @NonNull
  public static CatchxFragmentSetCatchxControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with an explicit binding component instead of the default.
   */
  @NonNull
  @Deprecated
  public static CatchxFragmentSetCatchxControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CatchxFragmentSetCatchxControlBinding>inflateInternal(inflater, R.layout.catchx_fragment_set_catchx_control, root, attachToRoot, component);
  }

  /**
   * No parent: the root's layout params from the XML are dropped until the view is added
   * somewhere.
   */
  @NonNull
  public static CatchxFragmentSetCatchxControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatchxFragmentSetCatchxControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CatchxFragmentSetCatchxControlBinding>inflateInternal(inflater, R.layout.catchx_fragment_set_catchx_control, null, false, component);
  }

  /**
   * Attaches to a view already inflated from the control layout; the cast fails for a view of any
   * other layout.
   */
  public static CatchxFragmentSetCatchxControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatchxFragmentSetCatchxControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (CatchxFragmentSetCatchxControlBinding)bind(component, view, R.layout.catchx_fragment_set_catchx_control);
  }
}
