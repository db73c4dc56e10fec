/*
 * Exposes the MapView and the vm slot for the catchx_fragment_map layout, along with static
 * inflate and bind helpers. Each helper ends in ViewDataBinding with R.layout.catchx_fragment_map,
 * and the shorter overloads supply DataBindingUtil's default component. The concrete subclass
 * stores the vm in mVm for getVm to return.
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
 * Binding for R.layout.catchx_fragment_map. Each view field is final and set once in the constructor.
 */
public abstract class CatchxFragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final com.amap.api.maps.MapView map;

  /**
   * Written by the subclass's setVm and null until then.
   */
  @Bindable
  protected com.telrolio.catchx.ui.viewmodel.MapViewModel mVm;

  /**
   * map comes from slot 1 of the subclass's mapped array.
   */
  protected CatchxFragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount, com.amap.api.maps.MapView map) {
    super(_bindingComponent, _root, _localFieldCount);
    this.map = map;
  }

  public abstract void setVm(@Nullable com.telrolio.catchx.ui.viewmodel.MapViewModel vm);

  @Nullable
  public com.telrolio.catchx.ui.viewmodel.MapViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static CatchxFragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true places the tree under root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatchxFragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CatchxFragmentMapBinding>inflateInternal(inflater, R.layout.catchx_fragment_map, root, attachToRoot, component);
  }

  @NonNull
  public static CatchxFragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatchxFragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller adds the returned root view itself.
    return ViewDataBinding.<CatchxFragmentMapBinding>inflateInternal(inflater, R.layout.catchx_fragment_map, null, false, component);
  }

  public static CatchxFragmentMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatchxFragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a catchx_fragment_map tree for this cast to hold.
    return (CatchxFragmentMapBinding)bind(component, view, R.layout.catchx_fragment_map);
  }
}
