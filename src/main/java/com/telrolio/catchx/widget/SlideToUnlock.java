package com.telrolio.catchx.widget;

import android.app.Dialog;

/**
 * The answer of a slide-to-confirm dialog: slid to the end, or given up.
 */
public interface SlideToUnlock {
    void sliderFail(Dialog dialog);

    void sliderSuccess(Dialog dialog);
}
