/*
 * Handles the message dialog shown for a marker: confirming opens that marker's point detail, and
 * cancelling does nothing.
 */
package com.telrolio.social.ui.map

import com.amap.api.maps.model.Marker
import com.telrolio.socialbase.widget.dialog.BaseDialog
import com.telrolio.socialbase.widget.dialog.MessageDialog

class MapMessageListener(private val activity: MapActivity, private val marker: Marker) : MessageDialog.OnListener {
    override fun onConfirm(dialog: BaseDialog?) = activity.showPointDetail(marker)

    override fun onCancel(dialog: BaseDialog?) {
    }
}
