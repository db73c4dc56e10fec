/*
 * Binds the social_dialog_image_watch layout: a ConstraintLayout root holding a back image, a
 * position text and a ViewPager2. inflate builds the tree and hands it to bind. bind finds the
 * three children by id in the order iv_back, tv_img_pos, vp_img and throws a NullPointerException
 * naming the first one absent. The pager shows nothing until the caller sets an adapter on vpImg.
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
import androidx.viewpager2.widget.ViewPager2;

import com.telrolio.social.R;

public final class SocialDialogImageWatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvImgPos;

  @NonNull
  public final ViewPager2 vpImg;

  /**
   * Arguments follow field order, and bind passes them in that same order.
   */
  private SocialDialogImageWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull TextView tvImgPos, @NonNull ViewPager2 vpImg) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvImgPos = tvImgPos;
    this.vpImg = vpImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialDialogImageWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialDialogImageWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, since attachment is done by hand; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.social_dialog_image_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialDialogImageWatchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If vp_img is the only view missing, the first two checks pass and id still holds vp_img when
    // the block is left, so the message names vp_img.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_img_pos;
      TextView tvImgPos = ViewBindings.findChildViewById(rootView, id);
      if (tvImgPos == null) {
        break missingId;
      }

      id = R.id.vp_img;
      ViewPager2 vpImg = ViewBindings.findChildViewById(rootView, id);
      if (vpImg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed, so a wrong root
      // type surfaces as ClassCastException, not as a missing view.
      return new SocialDialogImageWatchBinding((ConstraintLayout) rootView, ivBack, tvImgPos,
          vpImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
