/*
 * Centres the map at zoom 14 on a point offset from the marker, so the marker ends up right of
 * screen centre.
 */
package com.telrolio.social.ui.map

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.Marker
import com.blankj.utilcode.util.ScreenUtils
import kotlinx.coroutines.delay

suspend fun MapActivity.moveCameraToEditPoint(marker: Marker) {
    // 查看地图当前比例点
    if (aMap!!.cameraPosition.zoom != 14f) {
        aMap!!.moveCamera(CameraUpdateFactory.zoomTo(14f))
        // The pause lets the zoom take effect, so the projection below is computed at zoom 14.
        delay(300)
    }

    val point = aMap!!.projection.toScreenLocation(marker.position)
    // With a 1080px-wide screen, the target is 180px left of the marker, so the marker shows 180px
    // right of centre.
    point.x = (point.x - ScreenUtils.getScreenWidth() / 6)
    val lng = aMap!!.projection.fromScreenLocation(point)

    aMap!!.animateCamera(
        CameraUpdateFactory.newLatLngZoom(
            lng, 14f
        )
    )
}
