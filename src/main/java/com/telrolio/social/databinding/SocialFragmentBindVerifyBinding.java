/*
 * Binds the social_fragment_bind_verify layout, whose root is a ConstraintLayout, to four views: a
 * VerificationCodeView, a back image, a TextView and a CountdownView. The fields and lookup order
 * match SocialFragmentLoginVerifyBinding, but this class inflates a different layout. The inflate
 * overloads always finish by calling bind. bind throws on the first view it cannot find, so
 * callers never see a partly filled binding.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;
import com.telrolio.social.widget.vcview.VerificationCodeView;
import com.telrolio.socialbase.widget.view.CountdownView;

public final class SocialFragmentBindVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerificationCodeView codeView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView textCode;

  @NonNull
  public final CountdownView viewCountdown;

  /**
   * Private, so instances exist only once bind has found all four views.
   */
  private SocialFragmentBindVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerificationCodeView codeView, @NonNull AppCompatImageView ivBack,
      @NonNull TextView textCode, @NonNull CountdownView viewCountdown) {
    this.rootView = rootView;
    this.codeView = codeView;
    this.ivBack = ivBack;
    this.textCode = textCode;
    this.viewCountdown = viewCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFragmentBindVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentBindVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. The parent only informs its layout params, and
    // attachToParent being true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.social_fragment_bind_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentBindVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out before the constructor runs, leaving id on the ID that failed.
    // For example, if code_view resolves but iv_back does not, the message names iv_back and the
    // last two views are never searched for.
    missingId: {
      id = R.id.codeView;
      // The generic result is cast to VerificationCodeView on assignment, so a view of another
      // class under codeView throws ClassCastException instead of returning null.
      VerificationCodeView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.text_code;
      TextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.view_countdown;
      CountdownView viewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (viewCountdown == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // lookup has succeeded.
      return new SocialFragmentBindVerifyBinding((ConstraintLayout) rootView, codeView, ivBack,
          textCode, viewCountdown);
    }
    // The numeric ID left in id is converted to its resource name, and that name is what the
    // exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
