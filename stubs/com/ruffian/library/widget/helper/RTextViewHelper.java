package com.ruffian.library.widget.helper;

import android.view.View;

/**
 * Stand-in for RWidgetHelper's helper of RTextView (no registry serves it here): it sets the
 * view's background colour.
 */
public class RTextViewHelper {
    private final View view;

    public RTextViewHelper(View view) {
        this.view = view;
    }

    public RTextViewHelper setBackgroundColorNormal(int color) {
        view.setBackgroundColor(color);
        return this;
    }
}
