/*
 * Shows Wi-Fi strength as one of five icons and records the shown step in level; refreshWifi reads
 * the current RSSI through the system Wi-Fi service, disConnected shows step 0, and both go
 * through show.
 */
package com.telrolio.sonarx.widget

import android.content.Context
import android.net.wifi.WifiManager
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.telrolio.sonarx.R

/**
 * The Wi-Fi signal to the sonar in five steps; none while disconnected.
 */
class SonarWifiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val icons = intArrayOf(
        R.drawable.sonar_ic_nav_wifi_0, R.drawable.sonar_ic_nav_wifi_1, R.drawable.sonar_ic_nav_wifi_2,
        R.drawable.sonar_ic_nav_wifi_3, R.drawable.sonar_ic_nav_wifi_4
    )

    /** The signal level shown, 0..4. */
    var level = 0
        private set

    @Suppress("DEPRECATION")
    fun refreshWifi() {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Buckets the RSSI into icons.size levels, 0..4, so the result indexes icons.
        show(WifiManager.calculateSignalLevel(wifi.connectionInfo.rssi, icons.size))
    }

    fun disConnected() {
        // Step 0 is the same icon as the weakest signal.
        show(0)
    }

    private fun show(value: Int) {
        level = value
        setImageResource(icons[value])
    }
}
