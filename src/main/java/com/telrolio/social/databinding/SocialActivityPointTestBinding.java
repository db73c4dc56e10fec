/*
 * Wraps the social_activity_point_test layout, a LinearLayout root with five Buttons. Callers
 * either use an inflate overload, which inflates the layout and delegates to bind, or call bind
 * directly on an existing tree. bind looks each button up by id in a fixed order. It then returns
 * a binding that holds all five, or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;

public final class SocialActivityPointTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnLaunch;

  @NonNull
  public final Button btnPoint;

  @NonNull
  public final Button btnService;

  /**
   * Private; only bind calls it, after every argument has been null-checked.
   */
  private SocialActivityPointTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnDelete, @NonNull Button btnLaunch, @NonNull Button btnPoint,
      @NonNull Button btnService) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.btnLaunch = btnLaunch;
    this.btnPoint = btnPoint;
    this.btnService = btnService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialActivityPointTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityPointTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is this layout's LinearLayout, which bind then
    // searches and casts.
    View root = inflater.inflate(R.layout.social_activity_point_test, parent, false);
    // When attachToParent is true the parent is used directly, so a caller passing true must also
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialActivityPointTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before the lookup, so breaking out leaves id at the lookup that returned
    // null. For example, if btn_add and btn_delete are found but btn_launch is not, the message
    // below names btn_launch.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_launch;
      Button btnLaunch = ViewBindings.findChildViewById(rootView, id);
      if (btnLaunch == null) {
        break missingId;
      }

      id = R.id.btn_point;
      Button btnPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnPoint == null) {
        break missingId;
      }

      id = R.id.btn_service;
      Button btnService = ViewBindings.findChildViewById(rootView, id);
      if (btnService == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast assumes a LinearLayout root and
      // throws ClassCastException for any other type.
      return new SocialActivityPointTestBinding((LinearLayout) rootView, btnAdd, btnDelete,
          btnLaunch, btnPoint, btnService);
    }
    // Resource-name lookup of the failing id, so the exception message reads as a layout name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
