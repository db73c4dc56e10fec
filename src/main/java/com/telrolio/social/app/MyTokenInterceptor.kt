package com.telrolio.social.app

import com.telrolio.base.manager.UserManager
import com.telrolio.retrofit.token.TokenInterceptor

/**
 * Gives the logged-in user's token to the paths of TokenSets.
 */
class MyTokenInterceptor : TokenInterceptor {
    override fun getToken(): String = UserManager.getToken()
}
