/*
 * Immutable banner record of five strings and three integer codes, compared by value.
 */
package com.telrolio.social.bean

data class BannerBean(
    val banner_id: String,
    val detail: String,
    val dynamicType: Int,
    val link: String,
    val linkType: Int,
    val name: String,
    val pic: String,
    val type: Int
)
