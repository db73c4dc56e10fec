package com.telrolio.social.bean

/**
 * Equal only when all sixteen fields match. forceUpdate is an Int, unlike the Boolean flags. size,
 * also an Int, cannot exceed 2147483647.
 */
data class AppVersionBean(
    val content: String,         // 升级内容
    val created: String,       // 创建时间
    val forceUpdate: Int,     // 是否强制更新
    val isBeta: Boolean,        //  是否测试版本 true 是 false 否
    val isCross: Boolean,       // 是否跨版本升级 true 是 false 否
    val publishHuawei: Boolean, //是否应用于华为 true 是 false 否
    val publishMi: Boolean,     // 是否应用于小米true 是 false 否
    val publishOppo: Boolean,   // 是否应用于Oppotrue 是 false 否
    val publishTencent: Boolean, // 是否应用于腾讯true 是 false 否
    val publishVivo: Boolean,   // 是否应用于Vivotrue 是 false 否
    val size: Int,           // 安装包大小
    val title: String,              // 版本标题
    val type: Int,            // 升级类型
    val versionCode: Int,     // 版本号
    val versionNumber: String,     // 版本名
    val versionPackage: String      // 包名
)
