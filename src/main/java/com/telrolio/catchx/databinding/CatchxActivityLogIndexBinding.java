/*
 * Declares the typed view fields and the vm slot for the log index layout, plus static entry
 * points that create a concrete binding. inflate builds the view tree from
 * R.layout.catchx_activity_log_index, and bind wraps a view that is already inflated. The shorter
 * forms forward to the component-taking forms with DataBindingUtil's default component. The
 * subclass supplies setVm, and getVm returns whatever that setter last stored in mVm.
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
 * Binding for R.layout.catchx_activity_log_index. Each view field is final and set once in the constructor.
 */
public abstract class CatchxActivityLogIndexBinding extends ViewDataBinding {
  @NonNull
  public final com.telrolio.catchx.widget.SwipeRecyclerView recycler;

  @NonNull
  public final android.widget.ImageView tvQuit;

  @NonNull
  public final android.widget.TextView tvSumMileage;

  @NonNull
  public final android.widget.TextView tvSumNum;

  @NonNull
  public final android.widget.TextView tvSumTime;

  @NonNull
  public final android.widget.TextView tvTitleName;

  @Bindable
  protected com.telrolio.catchx.ui.viewmodel.CatchxLogIndexViewModel mVm;

  /**
   * _localFieldCount is passed through to ViewDataBinding; the view arguments arrive in the order
   * the subclass reads them from its mapped array.
   */
  protected CatchxActivityLogIndexBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telrolio.catchx.widget.SwipeRecyclerView recycler, android.widget.ImageView tvQuit, android.widget.TextView tvSumMileage, android.widget.TextView tvSumNum, android.widget.TextView tvSumTime, android.widget.TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.tvQuit = tvQuit;
    this.tvSumMileage = tvSumMileage;
    this.tvSumNum = tvSumNum;
    this.tvSumTime = tvSumTime;
    this.tvTitleName = tvTitleName;
  }

  public abstract void setVm(@Nullable com.telrolio.catchx.ui.viewmodel.CatchxLogIndexViewModel vm);

  @Nullable
  public com.telrolio.catchx.ui.viewmodel.CatchxLogIndexViewModel getVm() {
    // Null until setVm has run.
    return mVm;
  }

  @NonNull
  public static CatchxActivityLogIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatchxActivityLogIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CatchxActivityLogIndexBinding>inflateInternal(inflater, R.layout.catchx_activity_log_index, root, attachToRoot, component);
  }

  @NonNull
  public static CatchxActivityLogIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatchxActivityLogIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout root's layout parameters are not resolved against a container,
    // and the caller attaches the view itself.
    return ViewDataBinding.<CatchxActivityLogIndexBinding>inflateInternal(inflater, R.layout.catchx_activity_log_index, null, false, component);
  }

  public static CatchxActivityLogIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatchxActivityLogIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must come from catchx_activity_log_index.
    return (CatchxActivityLogIndexBinding)bind(component, view, R.layout.catchx_activity_log_index);
  }
}
