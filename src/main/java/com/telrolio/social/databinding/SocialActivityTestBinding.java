/*
 * Holds typed references to the social_activity_test layout: twelve Buttons, an ImageView and a
 * Spinner inside a NestedScrollView root. The inflate overloads inflate the layout unattached, add
 * it to a parent on request and delegate to bind. bind resolves the fourteen children one by one
 * in a fixed order. It then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. All fields are final, so the binding
 * stays tied to the single tree it was built from.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;

public final class SocialActivityTestBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each view field below is assigned once, from a lookup that bind has already checked against
   * null.
   */
  @NonNull
  public final Button btnCatchX;

  @NonNull
  public final Button btnCompleteview;

  @NonNull
  public final Button btnDialog;

  @NonNull
  public final Button btnErrorview;

  @NonNull
  public final Button btnLaunch;

  @NonNull
  public final Button btnLayoutStatus;

  @NonNull
  public final Button btnLoadview;

  @NonNull
  public final Button btnMain;

  @NonNull
  public final Button btnPoint;

  @NonNull
  public final Button btnStore;

  @NonNull
  public final Button btnWeather;

  @NonNull
  public final Button btnXieyi;

  @NonNull
  public final ImageView ivV;

  @NonNull
  public final Spinner spinner;

  /**
   * Private, so instances can only come from bind after all fourteen lookups have succeeded.
   */
  private SocialActivityTestBinding(@NonNull NestedScrollView rootView, @NonNull Button btnCatchX,
      @NonNull Button btnCompleteview, @NonNull Button btnDialog, @NonNull Button btnErrorview,
      @NonNull Button btnLaunch, @NonNull Button btnLayoutStatus, @NonNull Button btnLoadview,
      @NonNull Button btnMain, @NonNull Button btnPoint, @NonNull Button btnStore,
      @NonNull Button btnWeather, @NonNull Button btnXieyi, @NonNull ImageView ivV,
      @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.btnCatchX = btnCatchX;
    this.btnCompleteview = btnCompleteview;
    this.btnDialog = btnDialog;
    this.btnErrorview = btnErrorview;
    this.btnLaunch = btnLaunch;
    this.btnLayoutStatus = btnLayoutStatus;
    this.btnLoadview = btnLoadview;
    this.btnMain = btnMain;
    this.btnPoint = btnPoint;
    this.btnStore = btnStore;
    this.btnWeather = btnWeather;
    this.btnXieyi = btnXieyi;
    this.ivV = ivV;
    this.spinner = spinner;
  }

  /**
   * Returns the NestedScrollView stored at construction rather than a plain View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns this layout's own root; with true it
    // would return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.social_activity_test, parent, false);
    // Adding to parent is done here by hand, which means a caller passing true also has to supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialActivityTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step assigns id before the lookup, so a break leaves id at the view that was not
    // found. For example, if the first three buttons resolve but btn_errorview does not, id equals
    // R.id.btn_errorview and the message below names it.
    missingId: {
      id = R.id.btn_catchX;
      // findChildViewById searches the root's descendants; null means the layout has no view with
      // this id.
      Button btnCatchX = ViewBindings.findChildViewById(rootView, id);
      if (btnCatchX == null) {
        break missingId;
      }

      id = R.id.btn_Completeview;
      Button btnCompleteview = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteview == null) {
        break missingId;
      }

      id = R.id.btn_dialog;
      Button btnDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDialog == null) {
        break missingId;
      }

      id = R.id.btn_errorview;
      Button btnErrorview = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorview == null) {
        break missingId;
      }

      // R.id.btn_launch and R.id.btn_point are also used by the point-test binding, but each
      // lookup is limited to this rootView.
      id = R.id.btn_launch;
      Button btnLaunch = ViewBindings.findChildViewById(rootView, id);
      if (btnLaunch == null) {
        break missingId;
      }

      id = R.id.btn_layout_status;
      Button btnLayoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnLayoutStatus == null) {
        break missingId;
      }

      id = R.id.btn_loadview;
      Button btnLoadview = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadview == null) {
        break missingId;
      }

      id = R.id.btn_main;
      Button btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btn_point;
      Button btnPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnPoint == null) {
        break missingId;
      }

      id = R.id.btn_store;
      Button btnStore = ViewBindings.findChildViewById(rootView, id);
      if (btnStore == null) {
        break missingId;
      }

      id = R.id.btn_weather;
      Button btnWeather = ViewBindings.findChildViewById(rootView, id);
      if (btnWeather == null) {
        break missingId;
      }

      id = R.id.btn_xieyi;
      Button btnXieyi = ViewBindings.findChildViewById(rootView, id);
      if (btnXieyi == null) {
        break missingId;
      }

      id = R.id.iv_v;
      ImageView ivV = ViewBindings.findChildViewById(rootView, id);
      if (ivV == null) {
        break missingId;
      }

      // Last of the fourteen lookups; this class only stores the Spinner reference and sets no
      // adapter or items.
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast requires a NestedScrollView root and
      // throws ClassCastException otherwise.
      return new SocialActivityTestBinding((NestedScrollView) rootView, btnCatchX, btnCompleteview,
          btnDialog, btnErrorview, btnLaunch, btnLayoutStatus, btnLoadview, btnMain, btnPoint,
          btnStore, btnWeather, btnXieyi, ivV, spinner);
    }
    // Converts the numeric id of the first missing view into its resource name so the message
    // identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    // Any views after the failing one are never checked, so fixing one missing id can expose the
    // next on a later run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
