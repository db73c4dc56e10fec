/*
 * Declares the typed handle for the catchx_activity_catchx layout: one final field per view the
 * screen code uses, plus two bindable variables, a CatchxViewModel and a
 * CatchXActivity.ClickProxy. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. Because the class
 * is abstract, the object they return is a concrete subclass that fills the view fields through
 * the protected constructor. Callers create the binding first, then hand over the variables
 * through setVm and setClick; the getters only read back what was last stored.
 */
package com.telrolio.catchx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telrolio.catchx.R;
import com.telrolio.catchx.ui.activity.CatchXActivity;
import com.telrolio.catchx.ui.viewmodel.CatchxViewModel;

/**
 * Each view field is final and is assigned exactly once, in the constructor, so a binding object
 * keeps pointing at the same views for its whole life; replacing a view means inflating a new
 * binding.
 */
public abstract class CatchxActivityCatchxBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomState;

  @NonNull
  public final TextView btnLocation;

  @NonNull
  public final TextView btnLog;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final CheckBox cbManualCast;

  @NonNull
  public final CheckBox cbMission;

  @NonNull
  public final CheckBox cbPoint;

  @NonNull
  public final CheckBox cbSonar;

  @NonNull
  public final CheckBox cbSwitchlight;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView ekfInfo;

  @NonNull
  public final Button home;

  @NonNull
  public final ImageView imageHomeMarker;

  @NonNull
  public final ImageView imgConnect;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final RelativeLayout linCatchx;

  @NonNull
  public final View linLine1;

  @NonNull
  public final View linLine2;

  @NonNull
  public final LinearLayout linLocation;

  @NonNull
  public final LinearLayout linQuit;

  @NonNull
  public final LinearLayout linRight;

  /**
   * The start control is a CardView rather than a Button; click handling for it is attached by the
   * subclass like any other view.
   */
  @NonNull
  public final CardView linStart;

  @NonNull
  public final RelativeLayout linTopLeft;

  @NonNull
  public final RelativeLayout linTopRight;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LottieAnimationView lottieTaskSetHome;

  @NonNull
  public final FrameLayout mapfrg;

  @NonNull
  public final ImageView mappointtarget;

  @NonNull
  public final RelativeLayout rlBgAlpha;

  @NonNull
  public final RelativeLayout rlNestcatchx2;

  @NonNull
  public final RelativeLayout rlNestcatchx41;

  @NonNull
  public final RelativeLayout rlNestcatchx42;

  @NonNull
  public final FrameLayout settframe;

  @NonNull
  public final FrameLayout settingLayout;

  @NonNull
  public final TextView shipspeed;

  @NonNull
  public final TextView tvBatteryPercent;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final ImageView tvReset;

  @NonNull
  public final TextView tvSatellite;

  @NonNull
  public final TextView tvShipState;

  @NonNull
  public final ImageView tvStateHook;

  @NonNull
  public final ImageView tvStateNest1;

  @NonNull
  public final ImageView tvStateNest2;

  @NonNull
  public final ImageView tvStateNest3;

  @NonNull
  public final ImageView tvStateNest4;

  @NonNull
  public final ImageView tvStateNest5;

  @NonNull
  public final ImageView tvStateNest6;

  @NonNull
  public final TextView tvSwithMap;

  /**
   * Written only by the subclass's setVm; getVm returns it unchanged, so it is null until setVm
   * has been called.
   */
  @Bindable
  protected CatchxViewModel mVm;

  /**
   * Receives the screen's click handlers; the subclass reads it at the moment a view is tapped, so
   * null here means taps are ignored rather than failing.
   */
  @Bindable
  protected CatchXActivity.ClickProxy mClick;

  /**
   * The parameter order must match the order in which the subclass passes its casted views;
   * swapping two parameters of the same type would compile but wire the wrong view into a field.
   */
  protected CatchxActivityCatchxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomState, TextView btnLocation, TextView btnLog, Button btnReturn,
      TextView btnStart, Button btnStop, CheckBox cbManualCast, CheckBox cbMission,
      CheckBox cbPoint, CheckBox cbSonar, CheckBox cbSwitchlight, TextView distance,
      ImageView ekfInfo, Button home, ImageView imageHomeMarker, ImageView imgConnect,
      ImageView imgSetting, RelativeLayout linCatchx, View linLine1, View linLine2,
      LinearLayout linLocation, LinearLayout linQuit, LinearLayout linRight, CardView linStart,
      RelativeLayout linTopLeft, RelativeLayout linTopRight, LinearLayout llTop,
      LottieAnimationView lottieTaskSetHome, FrameLayout mapfrg, ImageView mappointtarget,
      RelativeLayout rlBgAlpha, RelativeLayout rlNestcatchx2, RelativeLayout rlNestcatchx41,
      RelativeLayout rlNestcatchx42, FrameLayout settframe, FrameLayout settingLayout,
      TextView shipspeed, TextView tvBatteryPercent, TextView tvQuit, ImageView tvReset,
      TextView tvSatellite, TextView tvShipState, ImageView tvStateHook, ImageView tvStateNest1,
      ImageView tvStateNest2, ImageView tvStateNest3, ImageView tvStateNest4, ImageView tvStateNest5,
      ImageView tvStateNest6, TextView tvSwithMap) {
    // _localFieldCount is the number of observable fields the superclass tracks for this layout;
    // the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomState = bottomState;
    this.btnLocation = btnLocation;
    this.btnLog = btnLog;
    this.btnReturn = btnReturn;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.cbManualCast = cbManualCast;
    this.cbMission = cbMission;
    this.cbPoint = cbPoint;
    this.cbSonar = cbSonar;
    this.cbSwitchlight = cbSwitchlight;
    this.distance = distance;
    this.ekfInfo = ekfInfo;
    this.home = home;
    this.imageHomeMarker = imageHomeMarker;
    this.imgConnect = imgConnect;
    this.imgSetting = imgSetting;
    this.linCatchx = linCatchx;
    this.linLine1 = linLine1;
    this.linLine2 = linLine2;
    this.linLocation = linLocation;
    this.linQuit = linQuit;
    this.linRight = linRight;
    this.linStart = linStart;
    this.linTopLeft = linTopLeft;
    this.linTopRight = linTopRight;
    this.llTop = llTop;
    this.lottieTaskSetHome = lottieTaskSetHome;
    this.mapfrg = mapfrg;
    this.mappointtarget = mappointtarget;
    this.rlBgAlpha = rlBgAlpha;
    this.rlNestcatchx2 = rlNestcatchx2;
    this.rlNestcatchx41 = rlNestcatchx41;
    this.rlNestcatchx42 = rlNestcatchx42;
    this.settframe = settframe;
    this.settingLayout = settingLayout;
    this.shipspeed = shipspeed;
    this.tvBatteryPercent = tvBatteryPercent;
    this.tvQuit = tvQuit;
    this.tvReset = tvReset;
    this.tvSatellite = tvSatellite;
    this.tvShipState = tvShipState;
    this.tvStateHook = tvStateHook;
    this.tvStateNest1 = tvStateNest1;
    this.tvStateNest2 = tvStateNest2;
    this.tvStateNest3 = tvStateNest3;
    this.tvStateNest4 = tvStateNest4;
    this.tvStateNest5 = tvStateNest5;
    this.tvStateNest6 = tvStateNest6;
    this.tvSwithMap = tvSwithMap;
  }

  /**
   * Left abstract so the subclass decides whether storing a view model also schedules a rebind.
   */
  public abstract void setVm(@Nullable CatchxViewModel vm);

  @Nullable
  public CatchxViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable CatchXActivity.ClickProxy click);

  @Nullable
  public CatchXActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Preferred entry point, e.g. inflate(inflater, parent, false) builds the views with parent's
   * layout parameters but does not add them, using the default binding component.
   */
  @NonNull
  public static CatchxActivityCatchxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatchxActivityCatchxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated; the result is cast to this type, so the id and
    // the class have to stay paired.
    return ViewDataBinding.<CatchxActivityCatchxBinding>inflateInternal(inflater, R.layout.catchx_activity_catchx, root, attachToRoot, component);
  }

  /**
   * Shortest form, for a screen that sets the returned root as its own content view.
   */
  @NonNull
  public static CatchxActivityCatchxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatchxActivityCatchxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<CatchxActivityCatchxBinding>inflateInternal(inflater, R.layout.catchx_activity_catchx, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from catchx_activity_catchx, e.g. by
   * setContentView, instead of inflating a new one.
   */
  public static CatchxActivityCatchxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatchxActivityCatchxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view came from this layout; a view from another layout
    // yields a binding of a different class.
    return (CatchxActivityCatchxBinding)bind(component, view, R.layout.catchx_activity_catchx);
  }
}
