/*
 * Binds the social_fragment_mine layout to typed references for eighteen child views and its
 * LinearLayout root. The two inflate overloads create the view tree from the layout resource and
 * then pass its root to bind. bind looks up each child by id and calls the private constructor
 * only when all eighteen lookups succeed. Because construction happens only there, every public
 * field of an instance refers to a view found in that tree. A missing child ends bind with a
 * NullPointerException naming the absent id instead of a binding with gaps.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.base.widget.MyTextView;
import com.telrolio.social.R;
import com.telrolio.socialbase.imageloader.widget.CircleImageView;

public final class SocialFragmentMineBinding implements ViewBinding {
  /**
   * Outer view; bind requires it to be a LinearLayout and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView btnLogin;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout llUnLogin;

  /**
   * Looked up and required like every other child, even though it is a ConstraintLayout helper
   * rather than a visible widget.
   */
  @NonNull
  public final Guideline socialGuideline;

  @NonNull
  public final TextView socialTextview;

  @NonNull
  public final TextView textSailingCount;

  @NonNull
  public final TextView textSailingMileage;

  @NonNull
  public final TextView textSailingTime;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCheckVersion;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvSailingCount;

  @NonNull
  public final TextView tvSailingMileage;

  @NonNull
  public final TextView tvSailingTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private so instances come only from bind; it stores its arguments without checking them,
   * relying on bind's null checks.
   */
  private SocialFragmentMineBinding(@NonNull LinearLayout rootView, @NonNull MyTextView btnLogin,
      @NonNull ConstraintLayout clInfo, @NonNull CircleImageView ivHead,
      @NonNull LinearLayout llUnLogin, @NonNull Guideline socialGuideline,
      @NonNull TextView socialTextview, @NonNull TextView textSailingCount,
      @NonNull TextView textSailingMileage, @NonNull TextView textSailingTime,
      @NonNull TextView tvAboutUs, @NonNull TextView tvAccount, @NonNull TextView tvCheckVersion,
      @NonNull TextView tvClearCache, @NonNull TextView tvLoginOut,
      @NonNull TextView tvSailingCount, @NonNull TextView tvSailingMileage,
      @NonNull TextView tvSailingTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clInfo = clInfo;
    this.ivHead = ivHead;
    this.llUnLogin = llUnLogin;
    this.socialGuideline = socialGuideline;
    this.socialTextview = socialTextview;
    this.textSailingCount = textSailingCount;
    this.textSailingMileage = textSailingMileage;
    this.textSailingTime = textSailingTime;
    this.tvAboutUs = tvAboutUs;
    this.tvAccount = tvAccount;
    this.tvCheckVersion = tvCheckVersion;
    this.tvClearCache = tvClearCache;
    this.tvLoginOut = tvLoginOut;
    this.tvSailingCount = tvSailingCount;
    this.tvSailingMileage = tvSailingMileage;
    this.tvSailingTime = tvSailingTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent. When a parent is given, it still provides the layout parameters for that root.
    View root = inflater.inflate(R.layout.social_fragment_mine, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and a null parent then throws NullPointerException,
      // so attaching needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentMineBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    // Lookups run in field-name order from btn_login to tv_user_name, and the first null breaks
    // out of this block. Example: if only tv_user_name is absent, seventeen lookups succeed and
    // the eighteenth sends control to the throw below.
    missingId: {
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

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_unLogin;
      LinearLayout llUnLogin = ViewBindings.findChildViewById(rootView, id);
      if (llUnLogin == null) {
        break missingId;
      }

      id = R.id.social_guideline;
      Guideline socialGuideline = ViewBindings.findChildViewById(rootView, id);
      if (socialGuideline == null) {
        break missingId;
      }

      id = R.id.social_textview;
      TextView socialTextview = ViewBindings.findChildViewById(rootView, id);
      if (socialTextview == null) {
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

      id = R.id.tv_about_us;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_check_version;
      TextView tvCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVersion == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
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

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casting the root requires the layout's outer element to be a LinearLayout; if it is not,
      // this throws ClassCastException even though all children were found.
      return new SocialFragmentMineBinding((LinearLayout) rootView, btnLogin, clInfo, ivHead,
          llUnLogin, socialGuideline, socialTextview, textSailingCount, textSailingMileage,
          textSailingTime, tvAboutUs, tvAccount, tvCheckVersion, tvClearCache, tvLoginOut,
          tvSailingCount, tvSailingMileage, tvSailingTime, tvUserName);
    }
    // Resolves the id recorded before the failed lookup into its resource name, so the message
    // names the absent view, for example ending in ":id/tv_user_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so inflate and bind declare nothing and
    // callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
