package com.telrolio.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Times of the map points as the point details show them.
 */
public class TimeUtil {

    /**
     * How long ago a point was created: "刚刚" within a minute, then minutes, then hours within a
     * day, after that its date.
     */
    public static String formatPostTime(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < 60_000L) return "刚刚";
        if (diff < 3_600_000L) return diff / 60_000L + "分钟前";
        if (diff < 86_400_000L) return diff / 3_600_000L + "小时前";
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
