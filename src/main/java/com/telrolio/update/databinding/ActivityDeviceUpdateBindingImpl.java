/*
 * Binds activity_device_update: the root, the back image and the two step buttons are found
 * through their binding tags, the other views through sViewsWithIds, and each click handler is
 * wrapped in a reusable listener. Setting click marks dirty bit 0x1 and asks for a rebind;
 * executeBindings then hands the wrapped listeners, or null when click is null, to the three
 * views. vm is stored but marks nothing, so setting it never rebinds.
 */
package com.telrolio.update.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrolio.update.BR;
import com.telrolio.update.R;

/**
 * Generated binding for activity_device_update; the layout binds the three click handlers of
 * click (back, toNext, clickStep3Control) and reads nothing of vm.
 */
public class ActivityDeviceUpdateBindingImpl extends ActivityDeviceUpdateBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps layout ids to their slots in the bindings array of 11; slots 0, 1, 4 and 10 are not
    // listed and are filled by mapBindings from the views' binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.step, 2);
    sViewsWithIds.put(R.id.step1_layout, 3);
    sViewsWithIds.put(R.id.step2_layout, 5);
    sViewsWithIds.put(R.id.step3_layout, 6);
    sViewsWithIds.put(R.id.step3_img, 7);
    sViewsWithIds.put(R.id.progress, 8);
    sViewsWithIds.put(R.id.step3_tip, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  // variables
  // values
  // listeners
  private OnClickListenerImpl mClickBackAndroidViewViewOnClickListener;
  private OnClickListenerImpl1 mClickToNextAndroidViewViewOnClickListener;
  private OnClickListenerImpl2 mClickClickStep3ControlAndroidViewViewOnClickListener;
  // Inverse Binding Event Handlers

  public ActivityDeviceUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the number of view slots, 0 to 10, that the private constructor below reads from the
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityDeviceUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.dinuscxj.progressbar.CircleProgressBar) bindings[8]
      , (android.widget.TextView) bindings[2]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.LinearLayout) bindings[5]
      , (com.ruffian.library.widget.RTextView) bindings[10]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.TextView) bindings[9]
      , (com.ruffian.library.widget.RTextView) bindings[4]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Binding tags are only needed while mapping, so each bound view's tag is cleared here.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.step3Control.setTag(null);
    this.stepNext.setTag(null);
    // Ties the root view to this binding so the binding can be found from the view later.
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 alone stands for rebinding everything; it overwrites pending flags instead of
        // adding to them.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings has not run since the last change.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((com.telrolio.update.viewmodel.UpdateViewModel) variable);
    }
    else if (BR.click == variableId) {
      setClick((com.telrolio.update.ui.activity.DeviceUpdateActivity.ClickProxy) variable);
    }
    else {
      // Unknown ids return false so the caller knows this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.telrolio.update.viewmodel.UpdateViewModel Vm) {
    // Only stores the value: no dirty bit is set and no rebind is requested.
    this.mVm = Vm;
  }

  @Override
  public void setClick(@Nullable com.telrolio.update.ui.activity.DeviceUpdateActivity.ClickProxy Click) {
    this.mClick = Click;
    synchronized(this) {
        // Bit 0x1 records that click changed; the rebind request then lets executeBindings pick up
        // the new proxy.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (0 was passed as the local field count), so no field change
    // can dirty this binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags under the lock, so a setClick that lands during binding sets a
      // fresh bit and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickBackAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickToNextAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickClickStep3ControlAndroidViewViewOnClickListener = null;
    com.telrolio.update.ui.activity.DeviceUpdateActivity.ClickProxy click = mClick;

    // Either bit, click changed or everything invalidated, rebuilds the listeners.
    if ((dirtyFlags & 0x3L) != 0) {

        // Each listener object is created once and reused, with setValue pointing it at the
        // current proxy; with click null all three stay null, which clears the views' listeners
        // below.
        if (click != null) {
            // click::back
            clickBackAndroidViewViewOnClickListener = (((mClickBackAndroidViewViewOnClickListener == null) ? (mClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickBackAndroidViewViewOnClickListener).setValue(click));
            // click::toNext
            clickToNextAndroidViewViewOnClickListener = (((mClickToNextAndroidViewViewOnClickListener == null) ? (mClickToNextAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickToNextAndroidViewViewOnClickListener).setValue(click));
            // click::clickStep3Control
            clickClickStep3ControlAndroidViewViewOnClickListener = (((mClickClickStep3ControlAndroidViewViewOnClickListener == null) ? (mClickClickStep3ControlAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickClickStep3ControlAndroidViewViewOnClickListener).setValue(click));
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        // api target 1

        this.mboundView1.setOnClickListener(clickBackAndroidViewViewOnClickListener);
        this.step3Control.setOnClickListener(clickClickStep3ControlAndroidViewViewOnClickListener);
        this.stepNext.setOnClickListener(clickToNextAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.telrolio.update.ui.activity.DeviceUpdateActivity.ClickProxy value;
    public OnClickListenerImpl setValue(com.telrolio.update.ui.activity.DeviceUpdateActivity.ClickProxy value) {
      this.value = value;
      // Returns null for a null proxy, so a listener handed out by executeBindings never reaches
      // onClick with value null.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.back();
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private com.telrolio.update.ui.activity.DeviceUpdateActivity.ClickProxy value;
    public OnClickListenerImpl1 setValue(com.telrolio.update.ui.activity.DeviceUpdateActivity.ClickProxy value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.toNext();
    }
  }
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private com.telrolio.update.ui.activity.DeviceUpdateActivity.ClickProxy value;
    public OnClickListenerImpl2 setValue(com.telrolio.update.ui.activity.DeviceUpdateActivity.ClickProxy value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.clickStep3Control();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): click
      flag 1 (0x2L): null
  flag mapping end*/
  //end
}
