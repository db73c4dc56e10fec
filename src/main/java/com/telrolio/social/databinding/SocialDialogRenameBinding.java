/*
 * Binds the social_dialog_rename layout: a FrameLayout root holding a confirm control, a name edit
 * text and a limit text. inflate creates the tree and hands it to bind. bind looks up btn_confirm,
 * et_name and tv_limit by id in that order and throws a NullPointerException naming the first one
 * absent. Callers read and write the name through etName; the binding itself adds no listeners or
 * limits.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.base.widget.MyTextView;
import com.telrolio.social.R;

public final class SocialDialogRenameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyTextView btnConfirm;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final TextView tvLimit;

  /**
   * Arguments follow field order, matching the positional call in bind.
   */
  private SocialDialogRenameBinding(@NonNull FrameLayout rootView, @NonNull MyTextView btnConfirm,
      @NonNull AppCompatEditText etName, @NonNull TextView tvLimit) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etName = etName;
    this.tvLimit = tvLimit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialDialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialDialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens only through parent.addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.social_dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialDialogRenameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With more than one view missing, only the first in lookup order is reported. For example, if
    // et_name and tv_limit are both absent, the block is left at et_name.
    missingId: {
      id = R.id.btn_confirm;
      MyTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast of the root to FrameLayout happens last and fails
      // with ClassCastException if the root is another type.
      return new SocialDialogRenameBinding((FrameLayout) rootView, btnConfirm, etName, tvLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
