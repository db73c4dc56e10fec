/*
 * Binds twelve views of the social_fragment_login layout under a ConstraintLayout root. They
 * include the phone input and its container, an agreement CheckBox with its LinearLayout, two
 * image views, and several TextViews. Both inflate overloads build the view tree and call bind.
 * bind looks the views up in the same order as the constructor's parameters and throws on the
 * first missing one. An instance carries only these final references; text, listeners and checkbox
 * state are all handled by the code that uses it.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;
import com.telrolio.socialbase.widget.view.ClearEditText;

public final class SocialFragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final FrameLayout flPhone;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivWechat;

  @NonNull
  public final LinearLayout protocolView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTextTips;

  @NonNull
  public final TextView tvThirdLogin;

  @NonNull
  public final TextView tvUser;

  /**
   * Private and reachable only through bind, after all twelve lookups have returned non-null
   * views. The arguments are stored as given.
   */
  private SocialFragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull CheckBox cbCheck, @NonNull ClearEditText etPhone, @NonNull FrameLayout flPhone,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivWechat,
      @NonNull LinearLayout protocolView, @NonNull TextView textTitle, @NonNull TextView tvPrivacy,
      @NonNull TextView tvTextTips, @NonNull TextView tvThirdLogin, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbCheck = cbCheck;
    this.etPhone = etPhone;
    this.flPhone = flPhone;
    this.ivBack = ivBack;
    this.ivWechat = ivWechat;
    this.protocolView = protocolView;
    this.textTitle = textTitle;
    this.tvPrivacy = tvPrivacy;
    this.tvTextTips = tvTextTips;
    this.tvThirdLogin = tvThirdLogin;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no container layout params and the caller
    // must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false: the parent only supplies layout params here, and adding
    // the view is handled below.
    View root = inflater.inflate(R.layout.social_fragment_login, parent, false);
    if (attachToParent) {
      // addView is called on parent with no null check, so this branch requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and left unchanged after a break. For example, if
    // btn_next and cb_check are found but et_phone is not, the exception names et_phone and the
    // other nine lookups are skipped.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_check;
      // The result is cast to CheckBox on assignment, so a view of another class under cb_check
      // throws ClassCastException rather than reaching the null check.
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // As with the CheckBox, the generic lookup is cast to ClearEditText, and a view of a
      // different class under et_phone fails with ClassCastException.
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.fl_phone;
      FrameLayout flPhone = ViewBindings.findChildViewById(rootView, id);
      if (flPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      AppCompatImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.protocol_view;
      // protocolView is typed as a LinearLayout. A container of any other class under
      // protocol_view makes the assignment throw.
      LinearLayout protocolView = ViewBindings.findChildViewById(rootView, id);
      if (protocolView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_text_tips;
      TextView tvTextTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTips == null) {
        break missingId;
      }

      id = R.id.tv_third_login;
      TextView tvThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdLogin == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The root cast is checked last. A root that is not a ConstraintLayout fails here even when
      // every child was found.
      return new SocialFragmentLoginBinding((ConstraintLayout) rootView, btnNext, cbCheck, etPhone,
          flPhone, ivBack, ivWechat, protocolView, textTitle, tvPrivacy, tvTextTips, tvThirdLogin,
          tvUser);
    }
    // getResourceName converts the ID still held in id into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
