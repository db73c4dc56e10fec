/*
 * Two-button dialog callback; the positive action also receives the entered text.
 */
package com.telrolio.catchx.ui.dialog;

import android.app.Dialog;

public interface DoubleDialogEditLogClick {

    void setPositiveButton(Dialog dialog, String text);

    void setNegativeButton(Dialog dialog);
}
