/*
 * Binds the social_fragment_map_spot_maker layout to typed references for fourteen child views
 * plus its LinearLayout root. Both inflate overloads build the view tree and then call bind, and
 * callers that already have an inflated root can call bind directly. So every path to an instance
 * goes through bind. bind looks up each child by resource id and calls the private constructor
 * only when all fourteen were found. Otherwise it throws, so no half-filled binding is ever
 * returned.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.base.widget.MyTextView;
import com.telrolio.social.R;
import com.telrolio.socialbase.widget.view.SmartTextView;

public final class SocialFragmentMapSpotMakerBinding implements ViewBinding {
  /**
   * Outer view of the layout; bind casts it to LinearLayout, and getRoot hands back this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RelativeLayout rlLatlng;

  @NonNull
  public final RecyclerView rlvImgs;

  @NonNull
  public final TextView textLat;

  @NonNull
  public final TextView textLng;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final SmartTextView tvDesc;

  @NonNull
  public final MyTextView tvEdit;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvLng;

  @NonNull
  public final MyTextView tvNav;

  @NonNull
  public final SmartTextView tvPointName;

  @NonNull
  public final TextView tvPointType;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument against null.
   */
  private SocialFragmentMapSpotMakerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull RelativeLayout rlLatlng, @NonNull RecyclerView rlvImgs, @NonNull TextView textLat,
      @NonNull TextView textLng, @NonNull TextView tvCreateTime, @NonNull SmartTextView tvDesc,
      @NonNull MyTextView tvEdit, @NonNull TextView tvLat, @NonNull TextView tvLng,
      @NonNull MyTextView tvNav, @NonNull SmartTextView tvPointName, @NonNull TextView tvPointType) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.rlLatlng = rlLatlng;
    this.rlvImgs = rlvImgs;
    this.textLat = textLat;
    this.textLng = textLng;
    this.tvCreateTime = tvCreateTime;
    this.tvDesc = tvDesc;
    this.tvEdit = tvEdit;
    this.tvLat = tvLat;
    this.tvLng = tvLng;
    this.tvNav = tvNav;
    this.tvPointName = tvPointName;
    this.tvPointType = tvPointType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFragmentMapSpotMakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentMapSpotMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflating with true would
    // return the parent instead of the layout's root. The parent still supplies layout parameters
    // here, and the add is done separately below.
    View root = inflater.inflate(R.layout.social_fragment_map_spot_maker, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent throws NullPointerException here,
      // so callers must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentMapSpotMakerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    // Any failed lookup breaks to the error path after this block; only a full run reaches the
    // return inside it. Checks go in field-name order, so if iv_back and tv_nav are both absent,
    // iv_back is reported.
    missingId: {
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

      id = R.id.rl_latlng;
      RelativeLayout rlLatlng = ViewBindings.findChildViewById(rootView, id);
      if (rlLatlng == null) {
        break missingId;
      }

      id = R.id.rlv_imgs;
      RecyclerView rlvImgs = ViewBindings.findChildViewById(rootView, id);
      if (rlvImgs == null) {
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

      id = R.id.tv_desc;
      SmartTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      MyTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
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
      MyTextView tvNav = ViewBindings.findChildViewById(rootView, id);
      if (tvNav == null) {
        break missingId;
      }

      id = R.id.tv_point_name;
      SmartTextView tvPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointName == null) {
        break missingId;
      }

      id = R.id.tv_point_type;
      TextView tvPointType = ViewBindings.findChildViewById(rootView, id);
      if (tvPointType == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a LinearLayout; another root type fails
      // here with ClassCastException.
      return new SocialFragmentMapSpotMakerBinding((LinearLayout) rootView, ivBack, ivDelete,
          rlLatlng, rlvImgs, textLat, textLng, tvCreateTime, tvDesc, tvEdit, tvLat, tvLng, tvNav,
          tvPointName, tvPointType);
    }
    // Turns the failing numeric id into its resource name. Example: a layout without iv_delete
    // passes the iv_back check, sets id to R.id.iv_delete and breaks out, so the message ends in
    // ":id/iv_delete" and later children are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
