/*
 * Stand-in for NewbieGuide's Controller (com.app.hubert.guide.core), which no registry serves
 * here: the guide on the screen, its pages shown in order over the activity's content.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.List;

public class Controller {
    private final Activity activity;
    private final List<GuidePage> pages;
    private FrameLayout overlay;
    private int current = -1;

    public Controller(Activity activity, List<GuidePage> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    public void show() {
        overlay = new FrameLayout(activity);
        overlay.setClickable(true);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(0);
    }

    public void showPage(int index) {
        if (overlay == null) return;
        if (index >= pages.size()) {
            remove();
            return;
        }
        current = index;
        GuidePage page = pages.get(index);
        overlay.removeAllViews();
        overlay.setBackgroundColor(page.getBackgroundColor());
        // Only the page's layout is laid over a flat background here; the library also cuts the
        // page's highlighted views out of that background, which this stub never does.
        View view = LayoutInflater.from(activity).inflate(page.getLayoutRes(), overlay, false);
        overlay.addView(view);
        for (int id : page.getClickToNextIds()) {
            View next = view.findViewById(id);
            if (next != null) next.setOnClickListener(v -> showPage(current + 1));
        }
        if (page.isEverywhereCancelable()) overlay.setOnClickListener(v -> showPage(current + 1));
        if (page.getOnLayoutInflatedListener() != null) page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
    }

    public void remove() {
        if (overlay != null && overlay.getParent() != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
    }

    public boolean isShowing() {
        return overlay != null;
    }

}
