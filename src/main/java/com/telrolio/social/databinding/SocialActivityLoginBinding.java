/*
 * Wraps the login layout, a FrameLayout root with one FragmentContainerView. Both inflate
 * overloads feed the inflated root to bind, which looks up the container by id and builds the
 * binding or throws an exception naming the missing id.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;

public final class SocialActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView socialFragmentcontainerview;

  /**
   * Private, so bind's null check always runs before an instance exists.
   */
  private SocialActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView socialFragmentcontainerview) {
    this.rootView = rootView;
    this.socialFragmentcontainerview = socialFragmentcontainerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent; attaching is
    // done by hand below, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.social_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.social_fragmentcontainerview;
      // Same id name as the bind-phone binding uses, but looked up in the login layout's own view
      // tree.
      FragmentContainerView socialFragmentcontainerview = ViewBindings.findChildViewById(rootView, id);
      if (socialFragmentcontainerview == null) {
        break missingId;
      }

      // The cast requires the login layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new SocialActivityLoginBinding((FrameLayout) rootView, socialFragmentcontainerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
