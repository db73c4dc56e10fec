/*
 * Binds the home layout, a LinearLayout root with 27 required child views: a Banner, a ViewPager2,
 * four CardViews, a ConstraintLayout, two LinearLayouts, a Guideline, three AppCompatImageViews, a
 * CircleImageView, two MyTextViews, ten TextViews and one plain View. The two inflate overloads
 * parse the layout and pass its root to bind, which looks up each view by id in declaration order
 * and gives up at the first miss. So a binding that comes back has every field non-null. The root
 * cast and each field's declared type must match the layout, or bind throws ClassCastException.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telrolio.base.widget.MyTextView;
import com.telrolio.social.R;
import com.telrolio.socialbase.imageloader.widget.CircleImageView;
import com.youth.banner.Banner;

public final class SocialActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The assignment in bind casts to Banner, so the view with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final Banner banner;

  /**
   * btnLogin and tvStart need MyTextView in the layout; a plain TextView with the same id passes
   * the null check but fails the cast in bind.
   */
  @NonNull
  public final MyTextView btnLogin;

  @NonNull
  public final ConstraintLayout clInfo;

  /**
   * Declared as CardView, like flContainerMap, flInfo and socialCardview; bind's cast checks the
   * type, not the prefix of the name.
   */
  @NonNull
  public final CardView flBanner;

  @NonNull
  public final CardView flContainerMap;

  @NonNull
  public final CardView flInfo;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final LinearLayout llDeviceIndicator;

  @NonNull
  public final LinearLayout llUnLogin;

  @NonNull
  public final CardView socialCardview;

  /**
   * A Guideline is a View too, so it is found by the same child lookup as the visible widgets and
   * must be present like them.
   */
  @NonNull
  public final Guideline socialGuideline;

  @NonNull
  public final TextView textSailingCount;

  @NonNull
  public final TextView textSailingMileage;

  @NonNull
  public final TextView textSailingTime;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDroneUpdate;

  @NonNull
  public final TextView tvSailingCount;

  @NonNull
  public final TextView tvSailingMileage;

  @NonNull
  public final TextView tvSailingTime;

  @NonNull
  public final MyTextView tvStart;

  @NonNull
  public final TextView tvTeach;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as plain View, so any view class with this id passes bind; it is the only field here
   * with no narrower type check.
   */
  @NonNull
  public final View viewToMap;

  @NonNull
  public final ViewPager2 vpDevice;

  /**
   * Takes the root plus 27 views in the order bind looks them up. Because it is private, only bind
   * reaches it, so no argument can be null.
   */
  private SocialActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull MyTextView btnLogin, @NonNull ConstraintLayout clInfo, @NonNull CardView flBanner,
      @NonNull CardView flContainerMap, @NonNull CardView flInfo, @NonNull CircleImageView ivHead,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
      @NonNull AppCompatImageView ivSetting, @NonNull LinearLayout llDeviceIndicator,
      @NonNull LinearLayout llUnLogin, @NonNull CardView socialCardview,
      @NonNull Guideline socialGuideline, @NonNull TextView textSailingCount,
      @NonNull TextView textSailingMileage, @NonNull TextView textSailingTime,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDroneUpdate,
      @NonNull TextView tvSailingCount, @NonNull TextView tvSailingMileage,
      @NonNull TextView tvSailingTime, @NonNull MyTextView tvStart, @NonNull TextView tvTeach,
      @NonNull TextView tvUserName, @NonNull View viewToMap, @NonNull ViewPager2 vpDevice) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnLogin = btnLogin;
    this.clInfo = clInfo;
    this.flBanner = flBanner;
    this.flContainerMap = flContainerMap;
    this.flInfo = flInfo;
    this.ivHead = ivHead;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivSetting = ivSetting;
    this.llDeviceIndicator = llDeviceIndicator;
    this.llUnLogin = llUnLogin;
    this.socialCardview = socialCardview;
    this.socialGuideline = socialGuideline;
    this.textSailingCount = textSailingCount;
    this.textSailingMileage = textSailingMileage;
    this.textSailingTime = textSailingTime;
    this.tvDeviceName = tvDeviceName;
    this.tvDroneUpdate = tvDroneUpdate;
    this.tvSailingCount = tvSailingCount;
    this.tvSailingMileage = tvSailingMileage;
    this.tvSailingTime = tvSailingTime;
    this.tvStart = tvStart;
    this.tvTeach = tvTeach;
    this.tvUserName = tvUserName;
    this.viewToMap = viewToMap;
    this.vpDevice = vpDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places getRoot in a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs; with true
    // it would return parent instead. Attaching is therefore done by hand just below, and a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.social_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups run from banner to vpDevice. When several views are absent, only the first in this
    // order is reported, so restoring one id can expose the next miss on the following run.
    missingId: {
      id = R.id.banner;
      // findChildViewById takes its return type from the variable, so each assignment in this
      // block casts. A view of the wrong class throws ClassCastException at its line, not the
      // missing-id message below.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MyTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cl_info;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      CardView flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.fl_container_map;
      CardView flContainerMap = ViewBindings.findChildViewById(rootView, id);
      if (flContainerMap == null) {
        break missingId;
      }

      id = R.id.fl_info;
      CardView flInfo = ViewBindings.findChildViewById(rootView, id);
      if (flInfo == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_device_indicator;
      LinearLayout llDeviceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceIndicator == null) {
        break missingId;
      }

      id = R.id.ll_unLogin;
      LinearLayout llUnLogin = ViewBindings.findChildViewById(rootView, id);
      if (llUnLogin == null) {
        break missingId;
      }

      id = R.id.social_cardview;
      CardView socialCardview = ViewBindings.findChildViewById(rootView, id);
      if (socialCardview == null) {
        break missingId;
      }

      id = R.id.social_guideline;
      Guideline socialGuideline = ViewBindings.findChildViewById(rootView, id);
      if (socialGuideline == null) {
        break missingId;
      }

      id = R.id.text_sailing_count;
      TextView textSailingCount = ViewBindings.findChildViewById(rootView, id);
      if (textSailingCount == null) {
        break missingId;
      }

      id = R.id.text_sailing_mileage;
      TextView textSailingMileage = ViewBindings.findChildViewById(rootView, id);
      if (textSailingMileage == null) {
        break missingId;
      }

      id = R.id.text_sailing_time;
      TextView textSailingTime = ViewBindings.findChildViewById(rootView, id);
      if (textSailingTime == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_drone_update;
      TextView tvDroneUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvDroneUpdate == null) {
        break missingId;
      }

      id = R.id.tv_sailing_count;
      TextView tvSailingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSailingCount == null) {
        break missingId;
      }

      id = R.id.tv_sailing_mileage;
      TextView tvSailingMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvSailingMileage == null) {
        break missingId;
      }

      id = R.id.tv_sailing_time;
      TextView tvSailingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSailingTime == null) {
        break missingId;
      }

      id = R.id.tv_start;
      MyTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_teach;
      TextView tvTeach = ViewBindings.findChildViewById(rootView, id);
      if (tvTeach == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_to_map;
      View viewToMap = ViewBindings.findChildViewById(rootView, id);
      if (viewToMap == null) {
        break missingId;
      }

      id = R.id.vp_device;
      ViewPager2 vpDevice = ViewBindings.findChildViewById(rootView, id);
      if (vpDevice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Argument order must follow the
      // constructor's parameters; many share the TextView type, so a swap would still compile and
      // quietly bind the wrong views.
      return new SocialActivityHomeBinding((LinearLayout) rootView, banner, btnLogin, clInfo,
          flBanner, flContainerMap, flInfo, ivHead, ivLeft, ivRight, ivSetting, llDeviceIndicator,
          llUnLogin, socialCardview, socialGuideline, textSailingCount, textSailingMileage,
          textSailingTime, tvDeviceName, tvDroneUpdate, tvSailingCount, tvSailingMileage,
          tvSailingTime, tvStart, tvTeach, tvUserName, viewToMap, vpDevice);
    }
    // id still holds the value set by the last step before the break, so if only the pager is
    // absent, the message ends in id/vp_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
