/*
 * Describes one teaching video; it is Serializable and only descriptions may be null.
 */
package com.telrolio.social.bean

import java.io.Serializable

data class TeachVideoBean(
    val descriptions: String?,
    val media: String,
    val path: String,
    val productId: String,
    val title: String
):Serializable
