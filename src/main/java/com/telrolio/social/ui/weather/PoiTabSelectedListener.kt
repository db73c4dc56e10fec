/*
 * Asks the activity for tide data of the POI whose index matches the selected tab.
 */
package com.telrolio.social.ui.weather

import com.google.android.material.tabs.TabLayout
import com.telrolio.social.bean.WeatherPoiBean

class PoiTabSelectedListener(
    private val activity: WeatherActivity,
    private val data: WeatherPoiBean
): TabLayout.OnTabSelectedListener{
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab positions must line up with data.poi indices, or this lookup throws.
        activity.getOceanTide(data.poi[tab.position].id)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

}
