package com.telrolio.retrofit.token

/**
 * The request paths (without the leading slash) that TokenInterceptor gives the user's token.
 */
object TokenSets {

    private val paths = hashSetOf<String>()

    fun contains(path: String) = path in paths
}
