/*
 * Holds one district record; every field, center included, is a String.
 */
package com.telrolio.social.bean

data class MapDistrict(
    val adcode: String,
    val center: String,
    val citycode: String,
    val level: String,
    val name: String
)
