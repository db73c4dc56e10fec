/*
 * Handles the dialog shown when location permission is denied. Confirming opens XXPermissions'
 * permission screen for coarse and fine location, and cancelling does nothing.
 */
package com.telrolio.social.ui.map

import android.Manifest

import com.hjq.permissions.XXPermissions
import com.telrolio.socialbase.widget.dialog.BaseDialog
import com.telrolio.socialbase.widget.dialog.MessageDialog

internal class OnDeniedListener(private val activity: MapActivity) : MessageDialog.OnListener {
    override fun onConfirm(dialog: BaseDialog) {
        XXPermissions.startPermissionActivity(
            activity, *arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
    }

    override fun onCancel(dialog: BaseDialog) {
    }

}
