/*
 * Binds the social_fragment_login_verify layout, whose root is a ConstraintLayout, to four views:
 * a VerificationCodeView, a back image view, a TextView and a CountdownView. The fields and lookup
 * order are the same as in SocialFragmentBindVerifyBinding, and only the inflated layout differs.
 * The inflate overloads always end in bind. bind stops with an exception at the first view it
 * cannot find, so a returned binding is always complete.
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

public final class SocialFragmentLoginVerifyBinding implements ViewBinding {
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
   * Private, so the only way to get an instance is through bind, once all four views have been
   * found.
   */
  private SocialFragmentLoginVerifyBinding(@NonNull ConstraintLayout rootView,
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
  public static SocialFragmentLoginVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentLoginVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the parent only shapes its layout params. A true
    // attachToParent needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.social_fragment_login_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentLoginVerifyBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's ID. For example, if
    // view_countdown is the only one missing, the first three lookups succeed and the exception
    // names view_countdown.
    missingId: {
      id = R.id.codeView;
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
      // The generic lookup is cast to CountdownView on assignment, so a view of another class
      // under view_countdown throws ClassCastException instead of returning null.
      CountdownView viewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (viewCountdown == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws after all four children
      // have been found.
      return new SocialFragmentLoginVerifyBinding((ConstraintLayout) rootView, codeView, ivBack,
          textCode, viewCountdown);
    }
    // The ID left in id is resolved to its resource name, which the exception message then
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
