/*
 * Returns a new, empty marker list backed by an ArrayList on each call.
 */
package com.telrolio.social.ui.map

import com.amap.api.maps.model.Marker

internal object MarkerPointsFactory : () -> List<Marker> {
    override fun invoke(): List<Marker> = arrayListOf()
}
