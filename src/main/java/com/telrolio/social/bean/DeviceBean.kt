package com.telrolio.social.bean

import java.io.Serializable

/**
 * Description  : 设备开发实体类
 */
data class DeviceBean(
    val describe: String,
    val pic: String,
    val title: String,
    val productId: String
): Serializable
