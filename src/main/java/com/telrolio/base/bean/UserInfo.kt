/*
 * Holds a user's profile, which UserManager stores as JSON and edits by nickName and avatar.
 */
package com.telrolio.base.bean

data class UserInfo(
    var avatar: String,
    val isApple: Boolean,
    var isWechat: Boolean,
    val mobile: String,
    var nickName: String,
    val sailHours: String,
    val sailKilo: String,
    val sailTimes: String,
    val userId: String
)
