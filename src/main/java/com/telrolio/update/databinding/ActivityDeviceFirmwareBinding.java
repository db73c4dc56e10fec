/*
 * Abstract data-binding type for the activity_device_firmware layout. It exposes the layout's back
 * button, tab strip and pager as final fields and holds a DeviceFirmwareViewModel under the
 * bindable name vm. Every static inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout id. The bind overloads go through the registered mapper, which builds
 * ActivityDeviceFirmwareBindingImpl once the root tag checks out. That subclass implements the
 * setter.
 */
package com.telrolio.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrolio.update.R;
import com.telrolio.update.viewmodel.DeviceFirmwareViewModel;

public abstract class ActivityDeviceFirmwareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Written only by the subclass's setVm; getVm returns null until then.
   */
  @Bindable
  protected DeviceFirmwareViewModel mVm;

  protected ActivityDeviceFirmwareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TabLayout tablayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  public abstract void setVm(@Nullable DeviceFirmwareViewModel vm);

  @Nullable
  public DeviceFirmwareViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityDeviceFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without an explicit component, the default one held by DataBindingUtil is used, and that may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceFirmwareBinding>inflateInternal(inflater, R.layout.activity_device_firmware, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached and ignores its
    // layout params.
    return ViewDataBinding.<ActivityDeviceFirmwareBinding>inflateInternal(inflater, R.layout.activity_device_firmware, null, false, component);
  }

  public static ActivityDeviceFirmwareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceFirmwareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns ActivityDeviceFirmwareBindingImpl for this layout;
    // a wrongly tagged view throws IllegalArgumentException instead.
    return (ActivityDeviceFirmwareBinding)bind(component, view, R.layout.activity_device_firmware);
  }
}
