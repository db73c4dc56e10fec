/*
 * Binds the social_dialog_version_update layout, whose root is a CardView holding four text views.
 * inflate creates the tree and passes it to bind. bind looks them up by id in the order
 * tv_no_update, tv_title, tv_update, tv_update_content and throws naming the first one absent. The
 * four fields use four different text view classes, so each exposes its own class's methods
 * without a cast.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.base.widget.MyTextView;
import com.telrolio.social.R;
import com.telrolio.socialbase.widget.view.SmartTextView;

public final class SocialDialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvNoUpdate;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final MyTextView tvUpdate;

  @NonNull
  public final SmartTextView tvUpdateContent;

  /**
   * Arguments follow field order; swapping two of them is caught at compile time only where their
   * types differ.
   */
  private SocialDialogVersionUpdateBinding(@NonNull CardView rootView,
      @NonNull TextView tvNoUpdate, @NonNull AppCompatTextView tvTitle,
      @NonNull MyTextView tvUpdate, @NonNull SmartTextView tvUpdateContent) {
    this.rootView = rootView;
    this.tvNoUpdate = tvNoUpdate;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.tvUpdateContent = tvUpdateContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialDialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialDialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflated root; attaching is left to the check
    // below, which calls addView and so needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.social_dialog_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialDialogVersionUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id always holds the id being searched, so the id left after a break names the missing view.
    // For example, if only tv_update_content is absent, three checks pass and that id is reported.
    missingId: {
      id = R.id.tv_no_update;
      TextView tvNoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUpdate == null) {
        break missingId;
      }

      // The view found under tv_title must be an AppCompatTextView or a subclass; a plain TextView
      // there fails with ClassCastException rather than the missing-view error.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      MyTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      SmartTextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root is then cast to CardView.
      return new SocialDialogVersionUpdateBinding((CardView) rootView, tvNoUpdate, tvTitle,
          tvUpdate, tvUpdateContent);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
