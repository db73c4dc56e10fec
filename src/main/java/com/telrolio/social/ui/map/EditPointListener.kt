/*
 * Relays callbacks from the add/edit point panel to the map screen. It closes the panel, previews
 * the chosen tag as the selected marker's icon, and syncs data after a point is saved.
 */
package com.telrolio.social.ui.map

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.telrolio.base.bean.PointTag
import com.telrolio.database.entity.PointEntity
import com.telrolio.social.R
import com.telrolio.socialbase.ext.getDp

class EditPointListener(
    private val activity: MapActivity,
    private val addMakerPointFragment: AddMakerPointFragment,
    private val pointMarkerFragment: MapSpotMakerFragment

) : AddMakerPointFragment.OnListener {

    override fun back() {
        activity.removeLeftFragment(addMakerPointFragment)
    }

    /**
     * An empty tagId falls back to the default tag resource. Otherwise the given drawable is
     * rasterised to a 40dp square bitmap. If selectMarker is null, nothing changes.
     */
    override fun selectorTag(pointTag: PointTag, drawable: Drawable) {
        if (pointTag.tagId.isEmpty())
            activity.selectMarker?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.soical_ic_map_tag_normal))
        else {
            activity.selectMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(drawable.toBitmap(getDp(40).toInt(), getDp(40).toInt())))
        }
    }

    override fun added() {
        activity.removeLeftFragment(addMakerPointFragment)
        activity.syncData()
    }

    /**
     * Unlike added, this first hands the edited entity to the marker panel, then closes the editor
     * and syncs.
     */
    override fun updated(pointEntity: PointEntity) {
        pointMarkerFragment.setPointEntity(pointEntity)
        activity.removeLeftFragment(addMakerPointFragment)
        activity.syncData()
    }
}
