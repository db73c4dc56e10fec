/*
 * Checks the throttle of clickWithTrigger on Robolectric's controllable clock. With the default
 * interval, clicks closer than 600 ms to the last click that ran are dropped. A listener set again
 * with its own interval replaces the old one.
 */
package com.telrolio.socialbase.ext

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClickTriggerTest {

    @Test
    fun oneClickGoesThroughPerInterval() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.clickWithTrigger { clicks++ }

        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        // 599 ms after the click that ran is still inside the interval; one more millisecond
        // reaches 600 and lets the next click through.
        ShadowSystemClock.advanceBy(Duration.ofMillis(599))
        view.performClick()
        assertEquals(1, clicks)
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        view.performClick()
        assertEquals(2, clicks)

        // a longer interval of its own, counted from the last click that ran
        view.clickWithTrigger(1000) { clicks += 10 }
        ShadowSystemClock.advanceBy(Duration.ofMillis(700))
        view.performClick()
        assertEquals(2, clicks)
        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        view.performClick()
        // 12 is 2 plus 10: only the new listener ran, 1000 ms after the last click that ran.
        assertEquals(12, clicks)
    }
}
