/*
 * Fills the hourly forecast list: each row shows wind direction, wind speed, pressure, a time
 * label, an icon and a HourTempChart segment. setForecastData stores the lowest and highest
 * temperature of the whole list before setting it, so every row's chart uses one shared scale.
 * Each row's chart is also given the previous and next items, or null at either end of the list.
 */
package com.telrolio.social.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qweather.sdk.bean.weather.WeatherHourlyBean
import com.telrolio.social.R
import com.telrolio.social.utils.TimeUtil
import com.telrolio.social.widget.weather.HourTempChart
import com.telrolio.social.widget.weather.WeatherImageView
import java.text.SimpleDateFormat
import kotlin.math.max
import kotlin.math.min

class Forecast72hAdapter :
    BaseQuickAdapter<WeatherHourlyBean.HourlyBean, BaseViewHolder>(R.layout.social_item_forecast72) {

    private var mMin = 0
    private var mMax = 0

    override fun convert(holder: BaseViewHolder, item: WeatherHourlyBean.HourlyBean) {
        holder.setText(R.id.tv_wind, item.windDir)
            .setText(R.id.tv_wind_scale, item.windSpeed + "km/h")
            .setText(R.id.tv_pressure, item.pressure + "hpa")
        // fxTime is read as a date, 'T', HH:mm and a six-character offset such as "+08:00";
        // counting back from 11 to 6 characters picks HH:mm. Strings of 16 characters or fewer get
        // no time label.
        if (item.fxTime.length > 16) {
            // A midnight hour marks a new day. If TimeUtil.isSameDay is false for it, the label
            // becomes the day of month (characters 8 and 9) plus the social_weather_day string;
            // otherwise it reads "00:00".
            if (item.fxTime.substring(item.fxTime.length - 11, item.fxTime.length - 6) == "00:00") {
                try {
                    val currentTime =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse(item.fxTime.substring(0,item.fxTime.length - 6))
                    if (!TimeUtil.isSameDay(currentTime)) {
                        holder.setText(R.id.tv_date, item.fxTime.substring(8, 10) + context.getString(R.string.social_weather_day))
                    } else {
                        holder.setText(R.id.tv_date, item.fxTime.substring(item.fxTime.length - 11, item.fxTime.length - 6))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                holder.setText(R.id.tv_date, item.fxTime.substring(item.fxTime.length - 11, item.fxTime.length - 6))
            }
        }

        holder.getView<WeatherImageView>(R.id.ivDay).setImageResourceName(item.icon)
        holder.getView<HourTempChart>(R.id.tempChart).setData(
            mMin,
            mMax,
            if (holder.layoutPosition == 0) null else data[holder.layoutPosition - 1],
            item,
            if (holder.layoutPosition == (data.size - 1)) null else data[holder.layoutPosition + 1]
        )
    }


    fun setForecastData(dailyBeans: List<WeatherHourlyBean.HourlyBean>) {
        // An empty list is ignored, so the previous rows and range stay.
        if (dailyBeans.isEmpty()) return
        // temp must hold an integer string, or toInt throws NumberFormatException.
        var min: Int = dailyBeans[0].temp.toInt()
        var max: Int = dailyBeans[0].temp.toInt()

        for (bean in dailyBeans) {
            // For example, temps 18, 22 and 15 give mMin 15 and mMax 22.
            min = min(min, bean.temp.toInt())
            max = max(max, bean.temp.toInt())
        }

        mMin = min
        mMax = max
        setList(dailyBeans)
    }
}
