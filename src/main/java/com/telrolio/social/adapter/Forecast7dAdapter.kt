/*
 * Fills the daily forecast list: each row shows a weekday label, month and day, day and night text
 * and icons, the day wind, and a DayTempChart segment. setForecastData takes the lowest tempMin
 * and the highest tempMax over all days as one chart range. Each row's chart is also given its
 * neighbours, or null at either end of the list.
 */
package com.telrolio.social.adapter

import java.util.Calendar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qweather.sdk.bean.weather.WeatherDailyBean
import com.telrolio.social.R
import com.telrolio.social.widget.weather.DayTempChart
import com.telrolio.social.widget.weather.WeatherImageView
import kotlin.math.max
import kotlin.math.min

class Forecast7dAdapter :
    BaseQuickAdapter<WeatherDailyBean.DailyBean, BaseViewHolder>(R.layout.social_item_forecast7) {

    /**
     * Starts on Sunday to match Calendar.DAY_OF_WEEK, where Sunday is 1, so DAY_OF_WEEK minus 1
     * indexes this array.
     */
    val weeks = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    private var mMin = 0
    private var mMax = 0

    override fun convert(holder: BaseViewHolder, item: WeatherDailyBean.DailyBean) {
        holder.setText(R.id.tv_week, getWeekDay(holder.layoutPosition))
            .setText(R.id.tv_date, item.fxDate.removeRange(0..4).toString())
            .setText(R.id.tv_day_desc, item.textDay)
            .setText(R.id.tv_night_desc, item.textNight)
            .setText(R.id.tv_wind, item.windDirDay + item.windScaleDay + "级")

        holder.getView<WeatherImageView>(R.id.ivDay).setImageResourceName(item.iconDay)
        holder.getView<WeatherImageView>(R.id.iv_night).setImageResourceName(item.iconNight)
        holder.getView<DayTempChart>(R.id.tempChart).setData(
            mMin,
            mMax,
            if (holder.layoutPosition == 0) null else data[holder.layoutPosition - 1],
            item,
            if (holder.layoutPosition == (data.size - 1)) null else data[holder.layoutPosition + 1]
        )
    }

    /**
     * The label depends on position: rows 0 and 1 always read "今天" and "明天", so the list must
     * start with today. Later rows get the weekday of their own fxDate.
     */
    private fun getWeekDay(position: Int): String {
        return when (position) {
            0 -> "今天"
            1 -> "明天"
            else -> {
                val calendar = Calendar.getInstance()
                val (year, month, day) = data[position].fxDate.split("-")
                // Calendar months start at 0, so month 3 in the string is set as 2.
                calendar.set(year.toInt(), month.toInt() - 1, day.toInt())
                val index = calendar.get(Calendar.DAY_OF_WEEK) - 1
                // DAY_OF_WEEK runs from 1 to 7, so index is 0 to 6; the check turns any negative
                // value into 0.
                val newIndex = if (index >= 0) index else 0
                weeks[newIndex]
            }
        }
    }


    fun setForecastData(dailyBeans: List<WeatherDailyBean.DailyBean>) {
        if (dailyBeans.isEmpty()) return
        // For example, days with min/max 12/20 and 9/18 give a range of 9 to 20.
        var min: Int = dailyBeans[0].tempMin.toInt()
        var max: Int = dailyBeans[0].tempMax.toInt()

        for (bean in dailyBeans) {
            min = min(min, bean.tempMin.toInt())
            max = max(max, bean.tempMax.toInt())
        }

        mMin = min
        mMax = max
        setList(dailyBeans)
    }
}
