package com.telrolio.socialbase.ext

import android.content.res.Resources
import android.util.TypedValue

/** This many dp, in pixels. */
val Int.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics).toInt()

/** This many dp, in pixels; called both as a property and as a function. */
val Int.getDp: Int
    get() = dp

@JvmName("dpInt")
fun Int.getDp(): Int = dp

/** This many sp, in pixels. */
val Int.getSp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), Resources.getSystem().displayMetrics).toInt()

/** [value] dp, in pixels, as the animators take it. */
@JvmName("dpOf")
fun getDp(value: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics)
