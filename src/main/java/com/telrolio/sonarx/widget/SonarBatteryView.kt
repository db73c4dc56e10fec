/*
 * Shows the battery as a label and a left-hand icon; setBattery clamps the value to 0..100 first,
 * so negatives show "--" like 0.
 */
package com.telrolio.sonarx.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telrolio.sonarx.R

/**
 * The sonar's battery: its percentage and a battery icon in six steps.
 */
class SonarBatteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private val icons = intArrayOf(
        R.drawable.sonar_ic_top_ship_battery_0, R.drawable.sonar_ic_top_ship_battery_1,
        R.drawable.sonar_ic_top_ship_battery_2, R.drawable.sonar_ic_top_ship_battery_3,
        R.drawable.sonar_ic_top_ship_battery_4, R.drawable.sonar_ic_top_ship_battery_5
    )

    fun setBattery(percent: Int) {
        val value = percent.coerceIn(0, 100)
        text = if (value > 0) "$value%" else "--"
        // Rounds up in steps of 20: 0 gives icon 0, 1 and 20 give icon 1 ((20+19)/20), 21 gives 2,
        // and 100 gives 5 (119/20).
        setCompoundDrawablesWithIntrinsicBounds(icons[(value + 19) / 20], 0, 0, 0)
    }
}
