package com.telrolio.socialbase.net

/**
 * The server's answer around each result: [code] 200 for success, [msg] telling what happened,
 * [data] the result itself (absent for calls that return none).
 */
data class ApiResult<T>(
    val code: Int,
    val msg: String?,
    val data: T?
) {
    companion object {
        const val OK = 200
        /** The token is missing, wrong or expired: the user must log in again. */
        const val UNAUTHORIZED = 401
    }
}

/** A request the server answered with a [code] other than success, and its [msg]. */
class ApiException(val code: Int, val msg: String) : Exception(msg)
