package com.telrolio.social.bean

/**
 * One station's tide for one day, hour by hour; code is "200" when it succeeded.
 */
data class OceanTideBean(
    val code: String,
    val tideHourly: List<TideHourly>
)
