package com.telrolio.socialbase.ext

import android.os.SystemClock
import android.view.View
import com.telrolio.socialbase.R

/**
 * A click listener that lets one click through per [time] ms: clicks closer to the last one that
 * ran are dropped. The last time and the interval are kept as tags of the view.
 */
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    triggerDelay = time
    setOnClickListener {
        if (clickEnable()) {
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}

/** null until the first click has run. */
private var <T : View> T.triggerLastTime: Long?
    get() = getTag(R.id.triggerLastTimeKey) as? Long
    set(value) = setTag(R.id.triggerLastTimeKey, value)

private var <T : View> T.triggerDelay: Long
    get() = getTag(R.id.triggerDelayKey) as? Long ?: -1L
    set(value) = setTag(R.id.triggerDelayKey, value)

private fun <T : View> T.clickEnable(): Boolean {
    val now = SystemClock.elapsedRealtime()
    val last = triggerLastTime
    if (last == null || now - last >= triggerDelay) {
        triggerLastTime = now
        return true
    }
    return false
}
