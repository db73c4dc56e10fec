/*
 * Stand-in for NewbieGuide (com.app.hubert.guide.listener), which no registry serves here: told
 * when a page's layout is on the screen.
 */
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
