/*
 * Gives typed access to the social_fragment_map_search layout: a LinearLayout root with a
 * ClearEditText search field, a RecyclerView for results and a cancel TextView. inflate creates
 * the tree and attaches it if asked, then bind resolves the three children. Once bind returns, all
 * three fields are non-null for the life of the binding, since each is final and checked before
 * construction.
 */
package com.telrolio.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrolio.social.R;
import com.telrolio.socialbase.widget.view.ClearEditText;

public final class SocialFragmentMapSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etSearchMap;

  @NonNull
  public final RecyclerView rlvSearch;

  @NonNull
  public final TextView tvCancelSearch;

  private SocialFragmentMapSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearchMap, @NonNull RecyclerView rlvSearch,
      @NonNull TextView tvCancelSearch) {
    this.rootView = rootView;
    this.etSearchMap = etSearchMap;
    this.rlvSearch = rlvSearch;
    this.tvCancelSearch = tvCancelSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFragmentMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root has no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFragmentMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned view is the layout root and not the parent.
    // The addView call below gives the same attached result when requested.
    View root = inflater.inflate(R.layout.social_fragment_map_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentMapSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If et_search_map is absent, the block is left here and rlv_search and tv_cancel_search are
      // never searched.
      id = R.id.et_search_map;
      ClearEditText etSearchMap = ViewBindings.findChildViewById(rootView, id);
      if (etSearchMap == null) {
        break missingId;
      }

      id = R.id.rlv_search;
      RecyclerView rlvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlvSearch == null) {
        break missingId;
      }

      id = R.id.tv_cancel_search;
      TextView tvCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSearch == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, otherwise ClassCastException is thrown.
      return new SocialFragmentMapSearchBinding((LinearLayout) rootView, etSearchMap, rlvSearch,
          tvCancelSearch);
    }
    // For example, if only tv_cancel_search is missing, id equals R.id.tv_cancel_search and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
