/*
 * Routes the settings fragment's actions to the activity: closing the fragment, switching the map
 * type and re-querying map points with three visibility flags.
 */
package com.telrolio.social.ui.map

import android.util.Log

internal class MapSettingListener(private val activity: MapActivity) :
    MapSettingFragment.OnSettingListener {
    override fun back(fragment: MapSettingFragment) {
        activity.removeLeftFragment(fragment)
    }

    override fun mapType(type: Int) {
        // aMap is nullable, so the change is skipped when no map exists yet.
        activity.aMap?.mapType = type
    }

    override fun pointFilter(
        showMarkedPoint: Boolean,
        showFishesPoint: Boolean,
        showHistoryPoint: Boolean,
    ) {
        Log.d(
            "wu",
            "pointFilter: $showMarkedPoint $showFishesPoint $showHistoryPoint"
        )
        // The flags are passed to the view model in the same order they are received.
        activity.mViewModel.queryMapPoints(
            showMarkedPoint,
            showFishesPoint,
            showHistoryPoint
        )
    }

}
