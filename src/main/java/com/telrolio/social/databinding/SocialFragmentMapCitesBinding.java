/*
 * Gives typed access to the social_fragment_map_cites layout: a LinearLayout root with a back
 * image, a title TextView, and two RecyclerViews for cities and provinces. inflate creates the
 * tree, and bind looks up the four children in a fixed order. A binding therefore exists only when
 * all four are present. Because the fields are final and set once in the private constructor, a
 * binding's views never change after bind returns.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;

public final class SocialFragmentMapCitesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rlvCities;

  @NonNull
  public final RecyclerView rlvProvinces;

  @NonNull
  public final TextView tvTitle;

  private SocialFragmentMapCitesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rlvCities,
      @NonNull RecyclerView rlvProvinces, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlvCities = rlvCities;
    this.rlvProvinces = rlvProvinces;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFragmentMapCitesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentMapCitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the LinearLayout root instead of the parent, so
    // bind receives the view it expects. When the caller asks for attachment, addView does it
    // afterwards.
    View root = inflater.inflate(R.layout.social_fragment_map_cites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentMapCitesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The checks run iv_back, rlv_cities, rlv_provinces, then tv_title. If both rlv_cities and
      // tv_title are missing, only rlv_cities is named, because the block exits at the first null.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlv_cities;
      RecyclerView rlvCities = ViewBindings.findChildViewById(rootView, id);
      if (rlvCities == null) {
        break missingId;
      }

      id = R.id.rlv_provinces;
      RecyclerView rlvProvinces = ViewBindings.findChildViewById(rootView, id);
      if (rlvProvinces == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new SocialFragmentMapCitesBinding((LinearLayout) rootView, ivBack, rlvCities,
          rlvProvinces, tvTitle);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
