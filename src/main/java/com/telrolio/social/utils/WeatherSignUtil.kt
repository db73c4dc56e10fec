package com.telrolio.social.utils

import java.security.MessageDigest

/**
 * Signs the weather service's requests (tide stations and tides).
 */
object WeatherSignUtil {

    /**
     * Every parameter except "sign" and "key" whose value isn't empty, sorted by name and joined
     * as name=value with "&", then the key appended straight after; the signature is the MD5 of
     * that text in lower-case hex.
     */
    fun getSignature(params: Map<String, String>, key: String): String {
        val text = params.filter { it.key != "sign" && it.key != "key" && it.value.isNotEmpty() }
            .toSortedMap()
            .entries.joinToString("&") { "${it.key}=${it.value}" } + key
        return MessageDigest.getInstance("MD5").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
