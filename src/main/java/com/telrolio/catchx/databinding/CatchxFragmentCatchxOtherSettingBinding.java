/*
 * Declares the views, the vm and the click handler for the other-settings layout, together with
 * the static ways to get a binding. The two bindable slots, mVm and mClick, are written only by
 * the subclass setters and read back by the getters. mClick is what the subclass consults when
 * linQa, linQuickStart or tvCompass is tapped. inflate creates the tree from
 * R.layout.catchx_fragment_catchx_other_setting and bind wraps an existing view, both defaulting
 * to DataBindingUtil's default component.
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
 * Binding for R.layout.catchx_fragment_catchx_other_setting. Each view field is final and set once in the constructor.
 */
public abstract class CatchxFragmentCatchxOtherSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout linQa;

  @NonNull
  public final android.widget.LinearLayout linQuickStart;

  @NonNull
  public final android.widget.TextView tvCompass;

  @NonNull
  public final android.widget.TextView tvQa;

  @NonNull
  public final android.widget.TextView tvVersionNum;

  @Bindable
  protected com.telrolio.catchx.ui.viewmodel.CatchxViewModel mVm;

  /**
   * Read when a tap happens, not when listeners are attached, so swapping it takes effect on the
   * next tap without a rebind.
   */
  @Bindable
  protected com.telrolio.catchx.ui.fragment.setting.CatchxOtherSettingFragment.ClickProxy mClick;

  /**
   * The views arrive in slot order 1 to 5 of the subclass's mapped array.
   */
  protected CatchxFragmentCatchxOtherSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout linQa, android.widget.LinearLayout linQuickStart, android.widget.TextView tvCompass, android.widget.TextView tvQa, android.widget.TextView tvVersionNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linQa = linQa;
    this.linQuickStart = linQuickStart;
    this.tvCompass = tvCompass;
    this.tvQa = tvQa;
    this.tvVersionNum = tvVersionNum;
  }

  public abstract void setVm(@Nullable com.telrolio.catchx.ui.viewmodel.CatchxViewModel vm);

  @Nullable
  public com.telrolio.catchx.ui.viewmodel.CatchxViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.telrolio.catchx.ui.fragment.setting.CatchxOtherSettingFragment.ClickProxy click);

  @Nullable
  public com.telrolio.catchx.ui.fragment.setting.CatchxOtherSettingFragment.ClickProxy getClick() {
    // Null until setClick runs; while it is null, taps on the three clickable views do nothing.
    return mClick;
  }

  @NonNull
  public static CatchxFragmentCatchxOtherSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree under root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatchxFragmentCatchxOtherSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CatchxFragmentCatchxOtherSettingBinding>inflateInternal(inflater, R.layout.catchx_fragment_catchx_other_setting, root, attachToRoot, component);
  }

  @NonNull
  public static CatchxFragmentCatchxOtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatchxFragmentCatchxOtherSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the view somewhere.
    return ViewDataBinding.<CatchxFragmentCatchxOtherSettingBinding>inflateInternal(inflater, R.layout.catchx_fragment_catchx_other_setting, null, false, component);
  }

  public static CatchxFragmentCatchxOtherSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatchxFragmentCatchxOtherSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout for the cast to succeed.
    return (CatchxFragmentCatchxOtherSettingBinding)bind(component, view, R.layout.catchx_fragment_catchx_other_setting);
  }
}
