/*
 * Ties the activity_main layout to typed fields: inflate builds the view tree and hands its root
 * to bind, which looks up the three required buttons by id and wraps them with the root in an
 * immutable holder. getRoot returns that root layout for setContentView or a parent.
 */
package com.telrolio.ydkj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.ydkj.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWeather;

  @NonNull
  public final Button catchx;

  @NonNull
  public final Button update;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnWeather,
      @NonNull Button catchx, @NonNull Button update) {
    this.rootView = rootView;
    this.btnWeather = btnWeather;
    this.catchx = catchx;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout parameters from it. Attaching is
    // left false here and done by addView below when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so on the first missing child the break
    // leaves id pointing at it and the exception names that resource, such as update if only that
    // button is absent. The root must be a LinearLayout or the cast fails.
    missingId: {
      id = R.id.btn_weather;
      Button btnWeather = ViewBindings.findChildViewById(rootView, id);
      if (btnWeather == null) {
        break missingId;
      }

      id = R.id.catchx;
      Button catchx = ViewBindings.findChildViewById(rootView, id);
      if (catchx == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, btnWeather, catchx, update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
