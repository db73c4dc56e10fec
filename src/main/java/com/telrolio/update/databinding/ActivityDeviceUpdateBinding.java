/*
 * Abstract data-binding type for the activity_device_update layout. It exposes nine views as final
 * fields: a circular progress bar, a step label, three step layouts, and the third step's two
 * controls, image and tip. It also holds two bindable variables, an UpdateViewModel under vm and a
 * DeviceUpdateActivity.ClickProxy under click. Their setters are left abstract for a subclass,
 * while every static inflate and bind overload resolves through this layout's id.
 */
package com.telrolio.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.telrolio.update.R;
import com.telrolio.update.ui.activity.DeviceUpdateActivity;
import com.telrolio.update.viewmodel.UpdateViewModel;
import com.ruffian.library.widget.RTextView;

public abstract class ActivityDeviceUpdateBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgressBar progress;

  @NonNull
  public final TextView step;

  @NonNull
  public final LinearLayout step1Layout;

  @NonNull
  public final LinearLayout step2Layout;

  @NonNull
  public final RTextView step3Control;

  @NonNull
  public final ImageView step3Img;

  @NonNull
  public final LinearLayout step3Layout;

  @NonNull
  public final TextView step3Tip;

  @NonNull
  public final RTextView stepNext;

  /**
   * Both variables start null; getVm and getClick return whatever the subclass's setters last
   * stored.
   */
  @Bindable
  protected UpdateViewModel mVm;

  @Bindable
  protected DeviceUpdateActivity.ClickProxy mClick;

  /**
   * Views arrive in the same order the fields are declared. Several share a type, for example the
   * three LinearLayouts and the two RTextViews, so passing them out of order would compile but
   * wire the wrong views.
   */
  protected ActivityDeviceUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleProgressBar progress, TextView step, LinearLayout step1Layout, LinearLayout step2Layout,
      RTextView step3Control, ImageView step3Img, LinearLayout step3Layout, TextView step3Tip,
      RTextView stepNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.step = step;
    this.step1Layout = step1Layout;
    this.step2Layout = step2Layout;
    this.step3Control = step3Control;
    this.step3Img = step3Img;
    this.step3Layout = step3Layout;
    this.step3Tip = step3Tip;
    this.stepNext = stepNext;
  }

  public abstract void setVm(@Nullable UpdateViewModel vm);

  @Nullable
  public UpdateViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable DeviceUpdateActivity.ClickProxy click);

  @Nullable
  public DeviceUpdateActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceUpdateBinding>inflateInternal(inflater, R.layout.activity_device_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and its layout params
    // are not applied.
    return ViewDataBinding.<ActivityDeviceUpdateBinding>inflateInternal(inflater, R.layout.activity_device_update, null, false, component);
  }

  public static ActivityDeviceUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper yields a binding here only if the root's tag is
    // "layout/activity_device_update_0". A different tag throws IllegalArgumentException and a
    // missing tag throws RuntimeException.
    return (ActivityDeviceUpdateBinding)bind(component, view, R.layout.activity_device_update);
  }
}
