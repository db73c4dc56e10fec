/*
 * Holds the views of the setting screen and two variables: a CatchxSettingViewModel and the
 * fragment's ClickProxy. The views are two text views, three image views, a LinearLayout and a
 * FrameLayout. Both variables are written through abstract setters the concrete binding implements
 * and read back through the getters; each is null until set. The static inflate methods create the
 * binding by inflating the layout, and bind attaches it to a view already inflated from it.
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
 * Binding for R.layout.catchx_fragment_setting_catchx. Each view field is final and set once in the constructor.
 */
public abstract class CatchxFragmentSettingCatchxBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout linLayout;

  @NonNull
  public final android.widget.FrameLayout settingShipContainer;

  @NonNull
  public final android.widget.TextView tvBack;

  @NonNull
  public final android.widget.ImageView tvShipBattery;

  @NonNull
  public final android.widget.ImageView tvShipControl;

  @NonNull
  public final android.widget.ImageView tvShipOther;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The bound view model, read by getVm; only the subclass's setVm writes it.
   */
  @Bindable
  protected com.telrolio.catchx.ui.viewmodel.CatchxSettingViewModel mVm;

  /**
   * The click handler object the layout refers to; like mVm, it is written only through the
   * subclass's setter and may be null.
   */
  @Bindable
  protected com.telrolio.catchx.ui.fragment.setting.SettingCatchxFragment.ClickProxy mClick;

  /**
   * _localFieldCount comes from the subclass and counts the observable fields it listens to.
   */
  protected CatchxFragmentSettingCatchxBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout linLayout, android.widget.FrameLayout settingShipContainer, android.widget.TextView tvBack, android.widget.ImageView tvShipBattery, android.widget.ImageView tvShipControl, android.widget.ImageView tvShipOther, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linLayout = linLayout;
    this.settingShipContainer = settingShipContainer;
    this.tvBack = tvBack;
    this.tvShipBattery = tvShipBattery;
    this.tvShipControl = tvShipControl;
    this.tvShipOther = tvShipOther;
    this.tvTitle = tvTitle;
  }

  public abstract void setVm(@Nullable com.telrolio.catchx.ui.viewmodel.CatchxSettingViewModel vm);

  @Nullable
  public com.telrolio.catchx.ui.viewmodel.CatchxSettingViewModel getVm() {
    return mVm;
  }

  /**
   * Implemented by the concrete binding; a null value is accepted.
   */
  public abstract void setClick(@Nullable com.telrolio.catchx.ui.fragment.setting.SettingCatchxFragment.ClickProxy click);

  @Nullable
  public com.telrolio.catchx.ui.fragment.setting.SettingCatchxFragment.ClickProxy getClick() {
    return mClick;
  }

  /**
   * attachToRoot chooses between adding the layout to root and only borrowing root's layout
   * params; the default component is used.
   */
  @NonNull
  public static CatchxFragmentSettingCatchxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatchxFragmentSettingCatchxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CatchxFragmentSettingCatchxBinding>inflateInternal(inflater, R.layout.catchx_fragment_setting_catchx, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout params from the XML root are ignored until it is added to
   * one.
   */
  @NonNull
  public static CatchxFragmentSettingCatchxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatchxFragmentSettingCatchxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CatchxFragmentSettingCatchxBinding>inflateInternal(inflater, R.layout.catchx_fragment_setting_catchx, null, false, component);
  }

  /**
   * Expects the root of a view inflated from the setting layout; anything else fails the cast.
   */
  public static CatchxFragmentSettingCatchxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatchxFragmentSettingCatchxBinding bind(@NonNull View view, @Nullable Object component) {
    return (CatchxFragmentSettingCatchxBinding)bind(component, view, R.layout.catchx_fragment_setting_catchx);
  }
}
