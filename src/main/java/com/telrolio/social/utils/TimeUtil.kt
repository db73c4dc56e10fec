package com.telrolio.social.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object TimeUtil {

    /**
     * How long ago a point was created: "刚刚" within a minute, then minutes, then hours within a
     * day, after that its date.
     */
    @JvmStatic
    fun formatPostTime(time: Long): String {
        val diff = System.currentTimeMillis() - time
        return when {
            diff < 60_000L -> "刚刚"
            diff < 3_600_000L -> "${diff / 60_000L}分钟前"
            diff < 86_400_000L -> "${diff / 3_600_000L}小时前"
            else -> SimpleDateFormat("yyyy-MM-dd").format(Date(time))
        }
    }

    /**
     * The same time of day, the given number of days later.
     */
    fun getNextDay(date: Date, days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return calendar.time
    }

    /**
     * Whether the date falls on today's calendar day.
     */
    fun isSameDay(date: Date): Boolean {
        val day = Calendar.getInstance().apply { time = date }
        val today = Calendar.getInstance()
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }
}
