/*
 * A function object that returns a new, empty mutable map of String to Bitmap on each call.
 */
package com.telrolio.social.ui.map

import android.graphics.Bitmap

object TagsBitmapMapFactory : () -> MutableMap<String, Bitmap> {
    override fun  invoke():MutableMap<String, Bitmap>{
        return mutableMapOf<String, Bitmap>()
    }
}
