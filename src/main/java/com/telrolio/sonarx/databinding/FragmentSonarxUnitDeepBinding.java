/*
 * Wraps the view tree of R.layout.fragment_sonarx_unit_deep and exposes a radio group, two radio
 * buttons and a text view as typed fields. Each inflate overload inflates unattached, adds the
 * root to the parent on request, then delegates to bind. bind looks up the four children in field
 * order and throws at the first absent one, naming its id. A returned binding always has all four
 * views set.
 */
package com.telrolio.sonarx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrolio.sonarx.R;

/**
 * Binds radiogroup, rb_1, rb_2, tv_back from R.layout.fragment_sonarx_unit_deep. bind casts the root to LinearLayout. tv_back is named by no committed R, so its id is looked up by name.
 */
public final class FragmentSonarxUnitDeepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final TextView tvBack;

  private FragmentSonarxUnitDeepBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radiogroup,
      @NonNull RadioButton rb1,
      @NonNull RadioButton rb2,
      @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.radiogroup = radiogroup;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSonarxUnitDeepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSonarxUnitDeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the root's layout params. Passing true for attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sonarx_unit_deep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSonarxUnitDeepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      // This id is found by name in the package's resources at each bind rather than read from a
      // constant. An unknown name gives 0 from getIdentifier, so the search comes back empty and
      // the failure path runs with id 0.
      id = rootView.getResources().getIdentifier("tv_back", "id", rootView.getContext().getPackageName());
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeded, so a root of another type throws
      // ClassCastException, not the missing-view exception.
      return new FragmentSonarxUnitDeepBinding((LinearLayout) rootView, radiogroup, rb1, rb2, tvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
