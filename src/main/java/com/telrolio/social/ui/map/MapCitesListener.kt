/*
 * Handles the city picker's callbacks by copying the chosen city name and code into the activity
 * and showing the name in the city label.
 */
package com.telrolio.social.ui.map

internal class MapCitesListener(
    private val activity: MapActivity, private val cityFragment: MapCitesFragment,
) : MapCitesFragment.OnMapListener {

    override fun back() {
        activity.removeLeftFragment(cityFragment)
    }

    override fun city(name: String, citycode: String) {
        activity.cityname = name
        activity.citycode = citycode
        activity.mBinding.tvLocationCity.text = name
        activity.removeLeftFragment(cityFragment)
    }

    /**
     * Unlike city(), this leaves the picker open and restarts location through initLocation after
     * storing the city.
     */
    override fun getLocation(name: String, citycode: String) {
        activity.cityname = name
        activity.citycode = citycode
        activity.mBinding.tvLocationCity.text = name
        activity.initLocation()
    }
}
