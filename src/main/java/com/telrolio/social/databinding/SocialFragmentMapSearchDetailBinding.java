/*
 * Gives typed access to the social_fragment_map_search_detail layout: a LinearLayout root with a
 * back image, title and detail text views, a SmartTextView for distance and a MyTextView for
 * navigation. inflate creates the tree, and bind checks five child IDs in a fixed order. bind
 * either builds the binding with all of them or throws at the first one missing. The fields are
 * public and final, so callers read the views directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.base.widget.MyTextView;
import com.telrolio.social.R;
import com.telrolio.socialbase.widget.view.SmartTextView;

public final class SocialFragmentMapSearchDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSearchDBack;

  @NonNull
  public final TextView tvSearchDDetail;

  @NonNull
  public final SmartTextView tvSearchDDistance;

  @NonNull
  public final MyTextView tvSearchDNav;

  @NonNull
  public final TextView tvSearchDTitle;

  private SocialFragmentMapSearchDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSearchDBack, @NonNull TextView tvSearchDDetail,
      @NonNull SmartTextView tvSearchDDistance, @NonNull MyTextView tvSearchDNav,
      @NonNull TextView tvSearchDTitle) {
    this.rootView = rootView;
    this.ivSearchDBack = ivSearchDBack;
    this.tvSearchDDetail = tvSearchDDetail;
    this.tvSearchDDistance = tvSearchDDistance;
    this.tvSearchDNav = tvSearchDNav;
    this.tvSearchDTitle = tvSearchDTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFragmentMapSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentMapSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Returning the inflated root, not the parent, is
    // what bind needs.
    View root = inflater.inflate(R.layout.social_fragment_map_search_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentMapSearchDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order is back, detail, distance, nav, title. The first null in this order decides
      // which name the exception reports.
      id = R.id.iv_search_d_back;
      AppCompatImageView ivSearchDBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDBack == null) {
        break missingId;
      }

      id = R.id.tv_search_d_detail;
      TextView tvSearchDDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDDetail == null) {
        break missingId;
      }

      id = R.id.tv_search_d_distance;
      // The view with this ID must be a SmartTextView. The generic result of findChildViewById is
      // cast on assignment, so a view of another class throws ClassCastException here instead of
      // returning null.
      SmartTextView tvSearchDDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDDistance == null) {
        break missingId;
      }

      id = R.id.tv_search_d_nav;
      // The same rule holds here: the view must be a MyTextView or the assignment throws.
      MyTextView tvSearchDNav = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDNav == null) {
        break missingId;
      }

      id = R.id.tv_search_d_title;
      TextView tvSearchDTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null. rootView must still be a LinearLayout for
      // this cast.
      return new SocialFragmentMapSearchDetailBinding((LinearLayout) rootView, ivSearchDBack,
          tvSearchDDetail, tvSearchDDistance, tvSearchDNav, tvSearchDTitle);
    }
    // id holds the ID that failed, for example R.id.tv_search_d_nav if only that view is missing,
    // and the message uses its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
