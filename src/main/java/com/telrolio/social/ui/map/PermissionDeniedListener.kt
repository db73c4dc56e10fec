/*
 * Dialog callbacks for refused location access: confirming opens the permission screen through
 * XXPermissions for coarse and fine location, and cancelling does nothing.
 */
package com.telrolio.social.ui.map

import android.Manifest
import com.hjq.permissions.XXPermissions
import com.telrolio.socialbase.widget.dialog.BaseDialog
import com.telrolio.socialbase.widget.dialog.MessageDialog

class PermissionDeniedListener(private val activity: MapActivity) : MessageDialog.OnListener {
    override fun onConfirm(dialog: BaseDialog) = XXPermissions.startPermissionActivity(activity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    override fun onCancel(dialog: BaseDialog) {}
}
