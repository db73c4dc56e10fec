/*
 * Immutable login result pairing the token with two flags, compared by value.
 */
package com.telrolio.social.bean

data class AccountLoginBean(
    val isNew: Boolean, // 是否新用户
    val token: String,  // 登录Token
    val isBanding: Boolean // 是否已绑定
)
