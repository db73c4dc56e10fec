/*
 * Binds the social_dialog_image_watch_item layout, a FrameLayout root holding an image and a
 * ProgressView. inflate builds the tree and passes it to bind, which finds iv_img and then
 * progress by id and throws naming the first one absent. Calling inflate with a parent and
 * attachToParent false gives the root the parent's layout params without adding it; that is the
 * form a caller needs when something else adds the view.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;
import com.telrolio.socialbase.widget.view.ProgressView;

public final class SocialDialogImageWatchItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final ProgressView progress;

  private SocialDialogImageWatchItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivImg, @NonNull ProgressView progress) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialDialogImageWatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, since parent.addView is called; with
   * false, parent may be null and only shapes layout params.
   */
  @NonNull
  public static SocialDialogImageWatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_dialog_image_watch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialDialogImageWatchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each search, so if iv_img is found but progress is not, the block is left
    // with id still holding progress.
    missingId: {
      id = R.id.iv_img;
      AppCompatImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when both views exist; the root cast to FrameLayout comes last.
      return new SocialDialogImageWatchItemBinding((FrameLayout) rootView, ivImg, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
