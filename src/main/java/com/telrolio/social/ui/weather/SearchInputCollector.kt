/*
 * Handles each search string: empty text restores the weather view, and other text runs a map
 * search on the activity.
 */
package com.telrolio.social.ui.weather

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class SearchInputCollector(
    private val activity: WeatherActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isEmpty()) {
            activity.mBinding.scrollWeather.isVisible = true
            activity.mBinding.rlvAddress.isVisible = false
            // Clearing the list and empty view leaves no stale results behind.
            activity._searchAdapter.setList(mutableListOf())
            activity._searchAdapter.removeEmptyView()
        } else {
            activity.searchMap(value)
        }
    }
}
