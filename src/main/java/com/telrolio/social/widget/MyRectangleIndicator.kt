package com.telrolio.social.widget

import android.content.Context
import android.util.AttributeSet
import com.youth.banner.indicator.RectangleIndicator

/**
 * The banners' page indicator: a row of bars, the current page's bar marked.
 */
class MyRectangleIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RectangleIndicator(context, attrs)
