/*
 * Holds one place record with its name, coordinates and time-zone fields, every value kept as a
 * string.
 */
package com.telrolio.social.bean

data class Poi(
    val adm1: String,
    val adm2: String,
    val country: String,
    val fxLink: String,
    val id: String,
    val isDst: String,
    val lat: String,
    val lon: String,
    val name: String,
    val rank: String,
    val type: String,
    val tz: String,
    val utcOffset: String
)
