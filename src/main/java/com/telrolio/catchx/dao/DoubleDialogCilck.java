package com.telrolio.catchx.dao;

import android.app.Dialog;

/**
 * Callbacks for the two buttons of a confirm dialog.
 */
public interface DoubleDialogCilck {
    /**
     * Each callback receives the dialog whose button was pressed.
     */
    void setPositiveButton(Dialog dialog);
    void setNegativeButton(Dialog dialog);
}
