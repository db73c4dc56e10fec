/*
 * Holds two helpers: a phone check that looks only at length and the leading digit, and a builder
 * that colors every case-insensitive match of a keyword inside a text for display.
 */
package com.telrolio.social.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.telrolio.social.R
import java.util.regex.Pattern

object AppUtils {

    fun checkPhone(phone: String): Boolean {
        // Only strings of exactly 11 characters that begin with "1" pass. For example,
        // "13800000000" passes, while "23800000000" and any 10-character string fail; no other
        // character is checked.
        return if (phone.isNotEmpty() && phone.length == 11 && phone.startsWith("1")) {
            true
        } else false
    }

    fun getKeyWordColor(context: Context, keyword: String, content: String): SpannableString {
        // Returning early here keeps an empty pattern from producing zero-length matches at every
        // position.
        if (TextUtils.isEmpty(keyword)) return SpannableString(content)
        val str = SpannableString(content)
        // The keyword is matched literally, not as a regular expression
        val pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(str)
        while (matcher.find()) {
            // A new span is made for each match because setting one span object again on the same
            // Spannable moves it rather than adding a copy.
            val color = ForegroundColorSpan(
                ContextCompat.getColor(
                    context, R.color.social_color_00b
                )
            )
            // EXCLUSIVE_EXCLUSIVE keeps text later typed at either edge of a match from taking the
            // color.
            str.setSpan(color, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return str
    }
}
