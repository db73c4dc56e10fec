/*
 * Binds twelve views of the social_fragment_add_maker_point layout under a FrameLayout root: two
 * AppCompatEditTexts, an AppCompatImageView, two LinearLayouts, three RecyclerViews, two
 * MyTextViews and two TextViews. The inflate overloads create the view tree and pass it to bind.
 * bind looks the views up in the same order as the constructor's parameters and stops at the first
 * missing one. An instance holds nothing but these final references: it sets no adapters,
 * listeners or text, so all of that is left to the code that uses the binding.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.base.widget.MyTextView;
import com.telrolio.social.R;

public final class SocialFragmentAddMakerPointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText etDesc;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatImageView ivMoreTagBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final RecyclerView rlvImgs;

  @NonNull
  public final RecyclerView rlvMoreTags;

  @NonNull
  public final RecyclerView rlvTags;

  @NonNull
  public final MyTextView tvAdd;

  @NonNull
  public final MyTextView tvCancel;

  @NonNull
  public final TextView tvDescLimit;

  @NonNull
  public final TextView tvNameLimit;

  /**
   * Reachable only from bind, once all twelve lookups have returned non-null views. The arguments
   * are stored exactly as passed, with no checks.
   */
  private SocialFragmentAddMakerPointBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText etDesc, @NonNull AppCompatEditText etName,
      @NonNull AppCompatImageView ivMoreTagBack, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llTags, @NonNull RecyclerView rlvImgs,
      @NonNull RecyclerView rlvMoreTags, @NonNull RecyclerView rlvTags, @NonNull MyTextView tvAdd,
      @NonNull MyTextView tvCancel, @NonNull TextView tvDescLimit, @NonNull TextView tvNameLimit) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.etName = etName;
    this.ivMoreTagBack = ivMoreTagBack;
    this.llContent = llContent;
    this.llTags = llTags;
    this.rlvImgs = rlvImgs;
    this.rlvMoreTags = rlvMoreTags;
    this.rlvTags = rlvTags;
    this.tvAdd = tvAdd;
    this.tvCancel = tvCancel;
    this.tvDescLimit = tvDescLimit;
    this.tvNameLimit = tvNameLimit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFragmentAddMakerPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach. The root then has no layout params
    // from a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentAddMakerPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here no matter what attachToParent is, so the parent only shapes the layout
    // params. The view is added in a separate step below.
    View root = inflater.inflate(R.layout.social_fragment_add_maker_point, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentAddMakerPointBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves it holding the ID that failed. For
    // example, if et_desc is absent, id stays at R.id.et_desc, the remaining eleven lookups never
    // run, and the message names et_desc.
    missingId: {
      id = R.id.et_desc;
      AppCompatEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_more_tag_back;
      AppCompatImageView ivMoreTagBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTagBack == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.rlv_imgs;
      // The three RecyclerViews are resolved here like any other child view; no adapter or layout
      // manager is attached to them in this class.
      RecyclerView rlvImgs = ViewBindings.findChildViewById(rootView, id);
      if (rlvImgs == null) {
        break missingId;
      }

      id = R.id.rlv_more_tags;
      RecyclerView rlvMoreTags = ViewBindings.findChildViewById(rootView, id);
      if (rlvMoreTags == null) {
        break missingId;
      }

      id = R.id.rlv_tags;
      RecyclerView rlvTags = ViewBindings.findChildViewById(rootView, id);
      if (rlvTags == null) {
        break missingId;
      }

      id = R.id.tv_add;
      // The generic return of findChildViewById is cast to MyTextView on assignment. A view of a
      // different class under tv_add or tv_cancel throws ClassCastException instead of reaching
      // the null check.
      MyTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MyTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_desc_limit;
      TextView tvDescLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDescLimit == null) {
        break missingId;
      }

      id = R.id.tv_name_limit;
      TextView tvNameLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLimit == null) {
        break missingId;
      }

      // Casting the root to FrameLayout is checked only here. A root of any other type fails with
      // ClassCastException after every child lookup has already succeeded.
      return new SocialFragmentAddMakerPointBinding((FrameLayout) rootView, etDesc, etName,
          ivMoreTagBack, llContent, llTags, rlvImgs, rlvMoreTags, rlvTags, tvAdd, tvCancel,
          tvDescLimit, tvNameLimit);
    }
    // The numeric ID still in id is turned into its resource name so the exception reports which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
