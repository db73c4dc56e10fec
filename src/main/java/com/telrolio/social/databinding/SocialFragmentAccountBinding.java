/*
 * Binds the social_fragment_account layout, whose root is a LinearLayout, to four fields: three
 * TextViews and one SmartTextView. Each inflate overload builds the view tree and then calls bind.
 * bind resolves the four views in a fixed order and throws as soon as one is absent, so no
 * instance is ever built with a missing view.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;
import com.telrolio.socialbase.widget.view.SmartTextView;

public final class SocialFragmentAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvBindWechat;

  @NonNull
  public final TextView tvCancelAccount;

  @NonNull
  public final SmartTextView tvPhone;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. The constructor
   * stores its arguments with no further checks.
   */
  private SocialFragmentAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBindPhone, @NonNull TextView tvBindWechat,
      @NonNull TextView tvCancelAccount, @NonNull SmartTextView tvPhone) {
    this.rootView = rootView;
    this.tvBindPhone = tvBindPhone;
    this.tvBindWechat = tvBindWechat;
    this.tvCancelAccount = tvCancelAccount;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attaching is a separate addView step, so
    // attachToParent being true with a null parent fails there.
    View root = inflater.inflate(R.layout.social_fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out of this block, which skips the constructor and reaches the
    // exception code. id then still holds the ID of the view that was not found.
    missingId: {
      id = R.id.tv_bind_phone;
      TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_bind_wechat;
      TextView tvBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWechat == null) {
        break missingId;
      }

      id = R.id.tv_cancel_account;
      TextView tvCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAccount == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      // findChildViewById is generic, so assigning its result to SmartTextView inserts a cast. A
      // view of another class under tv_phone fails here with ClassCastException instead of
      // returning null.
      SmartTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root cast is not covered by the lookups above. A root that is not a LinearLayout
      // throws ClassCastException here, even when all four children were found.
      return new SocialFragmentAccountBinding((LinearLayout) rootView, tvBindPhone, tvBindWechat,
          tvCancelAccount, tvPhone);
    }
    // getResourceName converts the numeric ID left in id into its full resource name, and that
    // name is what the exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
