/*
 * Declares the views and the vm variable of fragment_device_firmware and the static ways to
 * inflate or bind it; each of them passes the layout id to ViewDataBinding, which builds the
 * concrete binding, while setVm is left to that concrete class.
 */
package com.telrolio.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolio.update.R;
import com.telrolio.update.viewmodel.DeviceFirmwareViewModel;

/**
 * Abstract base for fragment_device_firmware; the view fields are taken from the layout ids, and
 * the generated subclass holds the binding logic.
 */
public abstract class FragmentDeviceFirmwareBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FrameLayout refresh;

  @Bindable
  protected DeviceFirmwareViewModel mVm;

  /**
   * Receives the two views already found by the concrete class; _localFieldCount is the number of
   * observable fields it watches.
   */
  protected FragmentDeviceFirmwareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, FrameLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.refresh = refresh;
  }

  /**
   * Abstract so that the concrete class decides whether storing vm also triggers a rebind.
   */
  public abstract void setVm(@Nullable DeviceFirmwareViewModel vm);

  @Nullable
  public DeviceFirmwareViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentDeviceFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceFirmwareBinding>inflateInternal(inflater, R.layout.fragment_device_firmware, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so layout params meant for a parent are not applied
    // to the root.
    return ViewDataBinding.<FragmentDeviceFirmwareBinding>inflateInternal(inflater, R.layout.fragment_device_firmware, null, false, component);
  }

  public static FragmentDeviceFirmwareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceFirmwareBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDeviceFirmwareBinding)bind(component, view, R.layout.fragment_device_firmware);
  }
}
