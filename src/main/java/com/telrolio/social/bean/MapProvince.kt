/*
 * Holds one province record, with its districts in a nested read-only list.
 */
package com.telrolio.social.bean

data class MapProvince(
    val adcode: String,
    val center: String,
    val citycode: String,
    val districts: List<MapDistrict>,
    val level: String,
    val name: String,
    val pname: String
)
