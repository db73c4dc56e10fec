/*
 * Turns a weather code into a drawable by building a resource name and looking it up by name at
 * runtime, with a default used when no such resource exists.
 */
package com.telrolio.social.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import com.telrolio.social.R

object WeatherIconUtils {

    //天气小图标
    @JvmStatic
    fun getDayIcon(context: Context, weatherCode: String): Drawable {
        // For code "101" this looks up ic_weather_101; an unknown code yields ic_weather_100.
        val resId = getDrawableRes(context, "ic_weather_$weatherCode", R.drawable.ic_weather_100)
        return context.resources.getDrawable(resId)
    }

    fun getDrawableRes(context: Context, weather: String, def: Int): Int {
        return getRes(context, "drawable", weather, def)
    }

    fun getRes(context: Context, type: String?, weather: String, def: Int): Int {
        var id = def
        try {
            id = context.resources.getIdentifier(weather, type, context.packageName)
            // getIdentifier returns 0 when nothing matches, so 0 becomes the default. A thrown
            // exception also leaves the default in place.
            if (id == 0) id = def
        } catch (e: Exception) {
            Log.e("wu", "获取资源失败：$weather")
        }
        return id
    }
}
