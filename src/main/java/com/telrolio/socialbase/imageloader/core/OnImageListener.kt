package com.telrolio.socialbase.imageloader.core

import android.graphics.drawable.Drawable

/**
 * Told how a loadImage ended.
 */
interface OnImageListener {
    fun onSuccess(drawable: Drawable)
    fun onFail(message: String?)
}
