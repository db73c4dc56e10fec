/*
 * Holds one tide entry of fxTime, height and type, all kept as strings.
 */
package com.telrolio.social.bean

data class TideTable(
    val fxTime: String,
    val height: String,
    val type: String
)
