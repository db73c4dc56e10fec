/*
 * Mutable event holding errCode, code and state; every field has a default, and only state is
 * nullable.
 */
package com.telrolio.social.bean

class WeChatLoginEvent(
     var errCode: Int = 0,
     var code: String = "",
     var state: String? = null
)
