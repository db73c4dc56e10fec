/*
 * Shows short toasts from a context, a fragment, or from anywhere through the app's instance; the
 * string-resource forms look up the text first and then show it the same way.
 */
package com.telrolio.socialbase.ext

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.telrolio.socialbase.app.BaseSocialApp

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.toast(@StringRes resId: Int) {
    toast(getString(resId))
}

fun Fragment.toast(message: String) {
    // requireContext throws when the fragment is not attached, so call this only while it is.
    requireContext().toast(message)
}

fun Fragment.toast(@StringRes resId: Int) {
    requireContext().toast(resId)
}

/** Shown with the app's context, from anywhere. */
fun String.toast() {
    BaseSocialApp.instance().toast(this)
}

fun Int.toast() {
    BaseSocialApp.instance().toast(this)
}
