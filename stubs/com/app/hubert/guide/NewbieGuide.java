/*
 * Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves here: a guide of
 * pages over an activity, shown at most setShowCounts times per label (kept in the app's
 * preferences) unless alwaysShow.
 */
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Context context) {
        return new Builder((Activity) context);
    }

    public static class Builder {
        private final Activity activity;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label = "";
        private int showCounts = 1;
        private boolean alwaysShow;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setShowCounts(int counts) {
            showCounts = counts;
            return this;
        }

        public Builder alwaysShow(boolean always) {
            alwaysShow = always;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public Controller show() {
            Controller controller = new Controller(activity, pages);
            SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
            // An empty label is accepted here and counted under the key "", while the library's
            // show throws when no label was set.
            int shown = sp.getInt(label, 0);
            if (!alwaysShow && shown >= showCounts) return controller;
            sp.edit().putInt(label, shown + 1).apply();
            controller.show();
            return controller;
        }
    }
}
