/*
 * Holds the guide screen's views: a FrameLayout root with a ViewPager, an indicator LinearLayout
 * and three text views, two of them MyTextView. inflate parses the layout, and bind looks up each
 * child by id in a fixed order and stops at the first one it cannot find. A returned binding
 * therefore has every field set, and a failed one names just one id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telrolio.base.widget.MyTextView;
import com.telrolio.social.R;

public final class SocialActivityGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llGuideIndicator;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as MyTextView, so the view with this id must be that class or a subclass, or bind throws
   * ClassCastException; the same holds for tvNext.
   */
  @NonNull
  public final MyTextView tvGuideSkip;

  @NonNull
  public final MyTextView tvNext;

  @NonNull
  public final ViewPager vpGuide;

  /**
   * Only bind calls this, after all five lookups have succeeded.
   */
  private SocialActivityGuideBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llGuideIndicator, @NonNull TextView tvContent,
      @NonNull MyTextView tvGuideSkip, @NonNull MyTextView tvNext, @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.llGuideIndicator = llGuideIndicator;
    this.tvContent = tvContent;
    this.tvGuideSkip = tvGuideSkip;
    this.tvNext = tvNext;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step because LayoutInflater returns parent, not the inflated
    // view, when told to attach, and bind must get the layout's own root.
    View root = inflater.inflate(R.layout.social_activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialActivityGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Checks run in this order: indicator, content, skip, next, pager. If both tv_content and
    // vp_guide are absent, the exception names tv_content because it is checked first.
    missingId: {
      id = R.id.ll_guide_indicator;
      LinearLayout llGuideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llGuideIndicator == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_guide_skip;
      MyTextView tvGuideSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSkip == null) {
        break missingId;
      }

      id = R.id.tv_next;
      MyTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      return new SocialActivityGuideBinding((FrameLayout) rootView, llGuideIndicator, tvContent,
          tvGuideSkip, tvNext, vpGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
