/*
 * Binds the social_fragment_bind_phone layout, whose root is a ConstraintLayout, to five views: a
 * TextView used as btnNext, a ClearEditText, a FrameLayout, an AppCompatImageView and a title
 * TextView. Both inflate overloads end in bind, which resolves the views in declaration order and
 * throws on the first absent one. A finished instance therefore holds non-null references to every
 * view.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;
import com.telrolio.socialbase.widget.view.ClearEditText;

public final class SocialFragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final FrameLayout flPhone;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so the only way to get an instance is through bind, after all five lookups have
   * succeeded.
   */
  private SocialFragmentBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull ClearEditText etPhone, @NonNull FrameLayout flPhone,
      @NonNull AppCompatImageView ivBack, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPhone = etPhone;
    this.flPhone = flPhone;
    this.ivBack = ivBack;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached. The parent only supplies layout params, and attaching
    // happens in its own step below.
    View root = inflater.inflate(R.layout.social_fragment_bind_phone, parent, false);
    // When this is true, parent has to be non-null, since addView is called on it without a null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first null lookup, and id keeps that view's ID. For example, if
    // btn_next is found but et_phone is not, the exception names et_phone and fl_phone is never
    // looked up.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // The lookup's generic result is cast to ClearEditText on assignment, so a view of another
      // class under et_phone throws ClassCastException rather than failing the null check.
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

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout. Otherwise this cast throws even though every
      // child was found.
      return new SocialFragmentBindPhoneBinding((ConstraintLayout) rootView, btnNext, etPhone,
          flPhone, ivBack, textTitle);
    }
    // getResourceName converts the leftover numeric ID into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
