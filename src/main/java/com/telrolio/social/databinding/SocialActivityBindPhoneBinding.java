/*
 * Wraps a layout whose FrameLayout root holds one FragmentContainerView, exposed as a typed field.
 * inflate parses the layout and passes its root to bind, which looks up the container by id and
 * either builds the binding or throws an exception naming the missing id.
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

public final class SocialActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null once constructed, because bind checks it before it calls the constructor.
   */
  @NonNull
  public final FragmentContainerView socialFragmentcontainerview;

  private SocialActivityBindPhoneBinding(@NonNull FrameLayout rootView,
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
  public static SocialActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached, and the caller must place getRoot in a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialActivityBindPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.social_fragmentcontainerview;
      // The result type is inferred from the variable, so a view with this id but of another class
      // fails here with ClassCastException rather than giving null.
      FragmentContainerView socialFragmentcontainerview = ViewBindings.findChildViewById(rootView, id);
      if (socialFragmentcontainerview == null) {
        break missingId;
      }

      return new SocialActivityBindPhoneBinding((FrameLayout) rootView, socialFragmentcontainerview);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/social_fragmentcontainerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
