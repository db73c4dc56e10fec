/*
 * Adds an Authorization header holding getToken() to each request whose path is in TokenSets, and
 * passes every other request on unchanged; implementers supply only getToken.
 */
package com.telrolio.retrofit.token

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * @Description : 需要token的url拦截器
 */
interface TokenInterceptor: Interceptor {

    fun getToken(): String

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The leading slash is dropped before the lookup, so "/user/info" is checked as
        // "user/info".
        val url = request.url.encodedPath.removePrefix("/")

        return if (TokenSets.contains(url)) {
            val newRequest = request.newBuilder()
                .addHeader("Authorization", getToken())
                .build()
            chain.proceed(newRequest)
        } else {
            chain.proceed(chain.request())
        }
    }
}
