/*
 * Reads and writes settings through the shared SPUtils instance, with static entry points for Java
 * callers.
 */
package com.telrolio.socialbase.utils

import com.blankj.utilcode.util.SPUtils

/**
 * The social module's settings, in the app's default SharedPreferences.
 */
object SpUtil {

    @JvmStatic
    fun save(key: String, value: Any) {
        // Booleans and ints keep their type; any other value, a Long or Float included, is stored
        // as its toString text, not as a number.
        when (value) {
            is Boolean -> SPUtils.getInstance().put(key, value)
            is Int -> SPUtils.getInstance().put(key, value)
            else -> SPUtils.getInstance().put(key, value.toString())
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false) = SPUtils.getInstance().getBoolean(key, default)

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, default: Int = 0) = SPUtils.getInstance().getInt(key, default)
}
