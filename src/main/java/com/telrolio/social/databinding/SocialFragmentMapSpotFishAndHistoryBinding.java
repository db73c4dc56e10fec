/*
 * Gives typed access to the social_fragment_map_spot_fish_and_history layout: a LinearLayout root
 * with back and delete controls, an image, several text views and a MyTextView. inflate builds the
 * tree and passes its root to bind. bind resolves ten child IDs in order, sorted by ID name. It
 * either builds the binding with every view or throws an exception naming the first ID it could
 * not find. The fields are final and public, so callers read views directly for the life of the
 * binding.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.base.widget.MyTextView;
import com.telrolio.social.R;

public final class SocialFragmentMapSpotFishAndHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFishImg;

  /**
   * textLat and tvLat are distinct views bound from different IDs, text_lat and tv_lat. Swapping
   * them still compiles but changes which view a caller updates. The same holds for textLng and
   * tvLng.
   */
  @NonNull
  public final TextView textLat;

  @NonNull
  public final TextView textLng;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvLng;

  @NonNull
  public final MyTextView tvNav;

  @NonNull
  public final TextView tvPointType;

  /**
   * Private, so bind is the only way to create an instance, and every argument has passed a null
   * check.
   */
  private SocialFragmentMapSpotFishAndHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivFishImg,
      @NonNull TextView textLat, @NonNull TextView textLng, @NonNull TextView tvCreateTime,
      @NonNull TextView tvLat, @NonNull TextView tvLng, @NonNull MyTextView tvNav,
      @NonNull TextView tvPointType) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivFishImg = ivFishImg;
    this.textLat = textLat;
    this.textLng = textLng;
    this.tvCreateTime = tvCreateTime;
    this.tvLat = tvLat;
    this.tvLng = tvLng;
    this.tvNav = tvNav;
    this.tvPointType = tvPointType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFragmentMapSpotFishAndHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentMapSpotFishAndHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Inflating with attach set to false returns the
    // layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.social_fragment_map_spot_fish_and_history, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentMapSpotFishAndHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups stop at the first null. If iv_back is missing, none of the other nine IDs are
      // searched, and iv_back is the name reported.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_fish_img;
      ImageView ivFishImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFishImg == null) {
        break missingId;
      }

      id = R.id.text_lat;
      TextView textLat = ViewBindings.findChildViewById(rootView, id);
      if (textLat == null) {
        break missingId;
      }

      id = R.id.text_lng;
      TextView textLng = ViewBindings.findChildViewById(rootView, id);
      if (textLng == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_lat;
      TextView tvLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLat == null) {
        break missingId;
      }

      id = R.id.tv_lng;
      TextView tvLng = ViewBindings.findChildViewById(rootView, id);
      if (tvLng == null) {
        break missingId;
      }

      id = R.id.tv_nav;
      // The view must be a MyTextView. The generic result is cast on assignment, so another class
      // throws ClassCastException rather than reaching the missing-view message.
      MyTextView tvNav = ViewBindings.findChildViewById(rootView, id);
      if (tvNav == null) {
        break missingId;
      }

      id = R.id.tv_point_type;
      TextView tvPointType = ViewBindings.findChildViewById(rootView, id);
      if (tvPointType == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The root must be a LinearLayout or this cast
      // throws.
      return new SocialFragmentMapSpotFishAndHistoryBinding((LinearLayout) rootView, ivBack,
          ivDelete, ivFishImg, textLat, textLng, tvCreateTime, tvLat, tvLng, tvNav, tvPointType);
    }
    // id is the ID whose lookup returned null. If only tv_point_type is missing, id is
    // R.id.tv_point_type and the message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
