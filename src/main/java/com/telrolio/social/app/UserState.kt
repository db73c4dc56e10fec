package com.telrolio.social.app

import com.telrolio.base.manager.UserManager

/** A user is logged in while a token is stored. */
fun isUserLogin(): Boolean = UserManager.isUserLogin()

fun isUserUnLogin(): Boolean = !isUserLogin()
