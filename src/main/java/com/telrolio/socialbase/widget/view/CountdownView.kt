/*
 * start() disables the view, switches it to colorCountdown and runs tick at once. tick shows the
 * seconds left, decrements the count and posts itself again one second later, until current
 * reaches zero and it calls stop(). stop() removes pending ticks, shows the get-code-again text in
 * colorNormal and enables the view again. Detaching from the window also removes pending ticks.
 */
package com.telrolio.socialbase.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telrolio.socialbase.R

/**
 * The "get code" button: start() disables it and counts down [totalSecond] seconds in its text;
 * then it offers to send the code again.
 */
class CountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * Read only by start, so a change during a countdown applies to the next one.
     */
    var totalSecond = 60
    private var current = 0
    private val colorCountdown: Int
    private val colorNormal: Int

    private val tick = object : Runnable {
        override fun run() {
            // With totalSecond 3 the text reads 3s, 2s, 1s, then about three seconds after start
            // it switches to the again text; 0 or less stops at once.
            if (current <= 0) {
                stop()
                return
            }
            text = "${current}s"
            current--
            postDelayed(this, 1000)
        }
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CountdownView)
        // Both colours fall back to the text colour from inflation, so an unset attribute changes
        // nothing visible.
        colorCountdown = array.getColor(R.styleable.CountdownView_color_countdown, currentTextColor)
        colorNormal = array.getColor(R.styleable.CountdownView_color_normal, currentTextColor)
        array.recycle()
    }

    fun start() {
        // Drops any pending tick, so a second start() does not run two countdowns side by side.
        removeCallbacks(tick)
        current = totalSecond
        isEnabled = false
        setTextColor(colorCountdown)
        tick.run()
    }

    fun stop() {
        removeCallbacks(tick)
        current = 0
        text = context.getString(R.string.sbase_get_code_again)
        setTextColor(colorNormal)
        isEnabled = true
    }

    override fun onDetachedFromWindow() {
        // Keeps a queued tick from running after the view has left its window.
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
