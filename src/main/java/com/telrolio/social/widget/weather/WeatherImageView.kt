/*
 * Image view for weather icons: setImageResourceName records the given icon code and replaces the
 * current drawable with whatever WeatherIconUtils.getDayIcon returns for that code and this view's
 * context.
 */
package com.telrolio.social.widget.weather

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.telrolio.social.utils.WeatherIconUtils

/**
 *
 * - 功能描述：天气图片控件
 *
 */
class WeatherImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var iconCode: String? = null

    fun setImageResourceName(iconDay: String) {
        this.iconCode = iconDay
        setImageDrawable(WeatherIconUtils.getDayIcon(context, iconDay))
    }
}
