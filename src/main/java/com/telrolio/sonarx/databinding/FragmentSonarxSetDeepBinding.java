/*
 * Wraps the view tree of R.layout.fragment_sonarx_set_deep and exposes two seek bars and three
 * text views as typed fields. Each inflate call inflates without attaching, adds the root to the
 * parent if asked, then hands it to bind. bind resolves the five children in field order and stops
 * at the first one missing by throwing with that id's resource name. Nothing is cached between
 * calls, so each bind does its own lookups.
 */
package com.telrolio.sonarx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrolio.sonarx.R;

/**
 * Binds sb_biggest, sb_minimum, tv_back, tv_biggest, tv_minimum from R.layout.fragment_sonarx_set_deep. bind casts the root to LinearLayout. tv_back is named by no committed R, so its id is looked up by name.
 */
public final class FragmentSonarxSetDeepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar sbBiggest;

  @NonNull
  public final SeekBar sbMinimum;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBiggest;

  @NonNull
  public final TextView tvMinimum;

  private FragmentSonarxSetDeepBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar sbBiggest,
      @NonNull SeekBar sbMinimum,
      @NonNull TextView tvBack,
      @NonNull TextView tvBiggest,
      @NonNull TextView tvMinimum) {
    this.rootView = rootView;
    this.sbBiggest = sbBiggest;
    this.sbMinimum = sbMinimum;
    this.tvBack = tvBack;
    this.tvBiggest = tvBiggest;
    this.tvMinimum = tvMinimum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSonarxSetDeepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSonarxSetDeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and a true
    // attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.fragment_sonarx_set_deep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSonarxSetDeepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id of the view
    // that was not found, which the message below turns into a name.
    missingId: {
      id = R.id.sb_biggest;
      SeekBar sbBiggest = ViewBindings.findChildViewById(rootView, id);
      if (sbBiggest == null) {
        break missingId;
      }

      id = R.id.sb_minimum;
      SeekBar sbMinimum = ViewBindings.findChildViewById(rootView, id);
      if (sbMinimum == null) {
        break missingId;
      }

      // This id is resolved from the app's resources by name on every bind, not taken from a
      // constant. If no id of that name exists, getIdentifier returns 0, the lookup finds nothing,
      // and the failure path asks for the name of id 0.
      id = rootView.getResources().getIdentifier("tv_back", "id", rootView.getContext().getPackageName());
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_biggest;
      TextView tvBiggest = ViewBindings.findChildViewById(rootView, id);
      if (tvBiggest == null) {
        break missingId;
      }

      id = R.id.tv_minimum;
      TextView tvMinimum = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimum == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root of another type throws
      // ClassCastException, not the missing-view exception.
      return new FragmentSonarxSetDeepBinding((LinearLayout) rootView, sbBiggest, sbMinimum, tvBack, tvBiggest, tvMinimum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
