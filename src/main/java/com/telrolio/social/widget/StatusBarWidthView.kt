package com.telrolio.social.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.telrolio.socialbase.R

/**
 * Makes room for the status bar over a page that draws under it: use_type use_height (0) makes
 * the view as tall as the status bar, use_padding_top (1) pads its content down by that height.
 */
class StatusBarWidthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val useType: Int
    private val statusBarHeight: Int

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView)
        useType = array.getInt(R.styleable.StatusBarHeightView_use_type, USE_HEIGHT)
        array.recycle()
        statusBarHeight = statusBarHeight(context)
        if (useType == USE_PADDING_TOP) {
            setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (useType == USE_HEIGHT) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(statusBarHeight, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    companion object {
        const val USE_HEIGHT = 0
        const val USE_PADDING_TOP = 1

        @SuppressLint("DiscouragedApi", "InternalInsetResource")
        fun statusBarHeight(context: Context): Int {
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }
    }
}
