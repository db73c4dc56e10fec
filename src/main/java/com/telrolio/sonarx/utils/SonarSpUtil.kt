/*
 * Holds the sonar settings as key-value pairs in the "sonarx" SPUtils store. Each getter returns a
 * fixed default when its key is unset, and each setter writes one key. No setter checks ranges or
 * consistency between keys, such as the minimum depth alarm staying below the maximum.
 */
package com.telrolio.sonarx.utils

import com.blankj.utilcode.util.SPUtils

/**
 * The sonar settings, kept in the "sonarx" preferences.
 */
object SonarSpUtil {
    /**
     * A getter, so SPUtils.getInstance is asked for the store on every read or write rather than
     * being held in a field here.
     */
    private val sp: SPUtils get() = SPUtils.getInstance("sonarx")

    /** The first-run guide has been seen. */
    fun getSonarFirst(): Boolean = sp.getBoolean("first", false)
    fun setSonarFirst(seen: Boolean) = sp.put("first", seen)

    /** Sensitivity 1..100. */
    fun getSonarSensitivity(): Int = sp.getInt("sensitivity", 50)
    fun setSonarSensitivity(value: Int) = sp.put("sensitivity", value)

    fun getSonarShowFish(): Boolean = sp.getBoolean("show_fish", true)
    fun setSoanrShowFish(show: Boolean) = sp.put("show_fish", show)

    /** 0 metres, 1 feet. */
    fun getSonarUnitDept(): Int = sp.getInt("unit_depth", 0)
    fun setSonarUnitDept(unit: Int) = sp.put("unit_depth", unit)

    /** 0 Celsius, 1 Fahrenheit. */
    fun getSonarUnitTemperature(): Int = sp.getInt("unit_temperature", 0)
    fun setSonarUnitTemperature(unit: Int) = sp.put("unit_temperature", unit)

    fun getSonarFilterSamllFish(): Boolean = sp.getBoolean("filter_small_fish", false)
    fun setSonarFilterSamllFish(filter: Boolean) = sp.put("filter_small_fish", filter)

    /** The depth alarm range in metres. */
    fun getSonarMinDeepAlarm(): Int = sp.getInt("min_deep_alarm", 2)
    fun setSonarMinDeepAlarm(value: Int) = sp.put("min_deep_alarm", value)
    fun getSonarMaxDeepAlarm(): Int = sp.getInt("max_deep_alarm", 30)
    fun setSonarMaxDeepAlarm(value: Int) = sp.put("max_deep_alarm", value)

    /** The fish alarm. */
    fun getSonarAlarm(): Boolean = sp.getBoolean("fish_alarm", false)
    fun setSonarAlarm(open: Boolean) = sp.put("fish_alarm", open)

    /** 1 low frequency, 2 high frequency. */
    fun getSonarMode(): Int = sp.getInt("mode", 2)
    fun setSonarMode(mode: Int) = sp.put("mode", mode)

    /** The basic (plain) sonar view. */
    fun getSoanrModelView(): Boolean = sp.getBoolean("model_view", false)
    fun setSoanrModelView(basic: Boolean) = sp.put("model_view", basic)
}
