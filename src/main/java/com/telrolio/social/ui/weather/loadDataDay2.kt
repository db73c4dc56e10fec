/*
 * Passes id and day to getDayTide and returns its tide list.
 */
package com.telrolio.social.ui.weather

import com.telrolio.social.bean.TideHourly

private suspend fun WeatherActivity.loadDataDay2(id: String, day: String): List<TideHourly> {
    val res = getDayTide(id, day)
    return res
}
