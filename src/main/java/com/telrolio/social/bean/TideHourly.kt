/*
 * Pairs an fxTime with a tide height, both kept as strings.
 */
package com.telrolio.social.bean

data class TideHourly(
    val fxTime: String,
    val height: String
)
