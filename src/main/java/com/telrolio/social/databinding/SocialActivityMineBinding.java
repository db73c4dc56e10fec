/*
 * Binds the social_activity_mine layout, whose LinearLayout root holds a single
 * FragmentContainerView. inflate builds the tree detached, optionally adds it to a parent, and
 * then bind looks up the container by id and wraps both views in a binding that never changes.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;

public final class SocialActivityMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only after bind confirmed the lookup found it, so it is never null here.
   */
  @NonNull
  public final FragmentContainerView socialFragmentcontainerview;

  private SocialActivityMineBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView socialFragmentcontainerview) {
    this.rootView = rootView;
    this.socialFragmentcontainerview = socialFragmentcontainerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's own root; attaching to parent
    // is done separately on the next lines.
    View root = inflater.inflate(R.layout.social_activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialActivityMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.social_fragmentcontainerview;
      FragmentContainerView socialFragmentcontainerview = ViewBindings.findChildViewById(rootView, id);
      if (socialFragmentcontainerview == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type fails here
      // with ClassCastException rather than with the missing-view error.
      return new SocialActivityMineBinding((LinearLayout) rootView, socialFragmentcontainerview);
    }
    // Only one lookup comes before this, so reaching it means social_fragmentcontainerview is
    // absent, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
