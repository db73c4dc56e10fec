/*
 * Gives typed access to the social_activity_protocol layout: two MyTextView controls, a TabLayout
 * and a WebView under a LinearLayout root. inflate produces the tree and hands it to bind. bind
 * resolves the four children by id in order and builds the binding through the private
 * constructor. A missing child aborts with a NullPointerException that names its resource.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.telrolio.base.widget.MyTextView;
import com.telrolio.social.R;

public final class SocialActivityProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView btnCancel;

  @NonNull
  public final MyTextView btnConfirm;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final WebView webview;

  /**
   * Only bind calls this, with every view already checked against null.
   */
  private SocialActivityProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView btnCancel, @NonNull MyTextView btnConfirm, @NonNull TabLayout tabLayout,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tabLayout = tabLayout;
    this.webview = webview;
  }

  /**
   * Returns the root stored at construction, typed as LinearLayout instead of View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root rather than parent;
    // parent is only attached afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.social_activity_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialActivityProtocolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks here with id still set to that lookup, so the error path knows which of
    // the four views is absent.
    missingId: {
      id = R.id.btn_cancel;
      MyTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MyTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The same R.id.tabLayout constant is used by the teach binding, but the search is limited
      // to rootView, so only a TabLayout inside this tree can match.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Runs only when all four lookups found a view; the cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new SocialActivityProtocolBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          tabLayout, webview);
    }
    // Names the first missing view by resource name; later ids are not checked once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
