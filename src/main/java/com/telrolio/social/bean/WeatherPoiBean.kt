package com.telrolio.social.bean

/**
 * The tide stations near a place; code is "200" when the lookup succeeded.
 */
data class WeatherPoiBean(
    val code: String,
    val poi: List<Poi>
)
