package com.telrolio.social.widget.weather

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.telrolio.social.R
import com.telrolio.socialbase.ext.getDp
import com.telrolio.socialbase.ext.getSp

/**
 * 日出日落 (and moon) arc: a half circle from the rise time at the left to the set time at the
 * right, filled as far as the time now, with a dot where the body stands and both times beneath.
 */
class SunView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mArcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.getDp.toFloat()
        color = Color.parseColor("#DFDFDF")
    }

    private val mPassedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#330496F2")
    }

    private val mDotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF8C00")
    }

    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12.getSp.toFloat()
        color = ContextCompat.getColor(context, R.color.social_color_666)
    }

    private var riseText = ""
    private var setText = ""

    /**
     * How far the body has gone from rise to set, 0 to 1, or -1 when the times can't be read.
     */
    private var progress = -1f

    /**
     * Times are "HH:mm". A set earlier than the rise is on the next day (the moon's often is); a
     * time now before the rise then counts as the next day too.
     */
    fun setTimes(rise: String, set: String, now: String) {
        riseText = rise
        setText = set
        val r = minutes(rise)
        var s = minutes(set)
        var n = minutes(now)
        progress = if (r == null || s == null || n == null) {
            -1f
        } else {
            if (s <= r) s += 1440
            if (n < r && n + 1440 <= s) n += 1440
            ((n - r).toFloat() / (s - r)).coerceIn(0f, 1f)
        }
        invalidate()
    }

    private fun minutes(time: String): Int? {
        val parts = time.split(":")
        if (parts.size != 2) return null
        val h = parts[0].toIntOrNull() ?: return null
        val m = parts[1].toIntOrNull() ?: return null
        return h * 60 + m
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val textHeight = mTextPaint.fontMetrics.bottom - mTextPaint.fontMetrics.top
        val pad = 8.getDp.toFloat()
        val radius = minOf(width / 2f - pad, height - textHeight - pad * 2)
        if (radius <= 0) return
        val cx = width / 2f
        val cy = pad + radius
        val oval = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
        canvas.drawArc(oval, 180f, 180f, false, mArcPaint)
        if (progress >= 0) {
            canvas.drawArc(oval, 180f, 180f * progress, true, mPassedPaint)
            val angle = Math.PI * (1 - progress)
            val x = cx + radius * Math.cos(angle).toFloat()
            val y = cy - radius * Math.sin(angle).toFloat()
            canvas.drawCircle(x, y, 4.getDp.toFloat(), mDotPaint)
        }
        val baseline = cy + textHeight
        canvas.drawText(riseText, cx - radius - mTextPaint.measureText(riseText) / 2, baseline, mTextPaint)
        canvas.drawText(setText, cx + radius - mTextPaint.measureText(setText) / 2, baseline, mTextPaint)
    }
}
