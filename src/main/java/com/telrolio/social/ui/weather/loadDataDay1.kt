/*
 * Passes id and nowDay to getDayTide and returns its hourly tide list.
 */
package com.telrolio.social.ui.weather

import com.telrolio.social.bean.TideHourly

private suspend fun WeatherActivity.loadDataDay1(id: String, nowDay: String): List<TideHourly> {
    val res = getDayTide(id, nowDay)
    return res
}
