/*
 * Holds one location record as read-only values with no logic of its own.
 */
package com.telrolio.social.bean

/**
 * Every field, lat and lon included, is a String.
 */
data class Location(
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
