package com.telrolio.social.widget.weather

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.qweather.sdk.bean.weather.WeatherDailyBean
import com.telrolio.social.R
import com.telrolio.socialbase.ext.getDp
import com.telrolio.socialbase.ext.getSp

/**
 * 7天温度曲线: one day's cell of the high and low curves, each point joined halfway to its
 * neighbours' so that the cells make two continuous lines.
 */
class DayTempChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12.getSp.toFloat()
        color = ContextCompat.getColor(context, R.color.social_color_666)
    }

    private val mHighPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2.getDp.toFloat()
        color = Color.parseColor("#FF8C00")
    }

    private val mLowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2.getDp.toFloat()
        color = Color.parseColor("#0496F2")
    }

    private val textHeight = (mTextPaint.fontMetrics.bottom - mTextPaint.fontMetrics.top).toInt()

    private val topBottom = 8.getDp

    private val pntRadius = 3.getDp.toFloat()

    private var minTemp = 0

    private var maxTemp = 0

    private var mPrev: WeatherDailyBean.DailyBean? = null

    private var mCurrent: WeatherDailyBean.DailyBean? = null

    private var mNext: WeatherDailyBean.DailyBean? = null

    /**
     * minTemp and maxTemp span the whole week so that every day's cell shares one scale.
     */
    fun setData(
        minTemp: Int,
        maxTemp: Int,
        prev: WeatherDailyBean.DailyBean?,
        current: WeatherDailyBean.DailyBean,
        next: WeatherDailyBean.DailyBean?
    ) {
        this.minTemp = minTemp
        this.maxTemp = maxTemp
        mPrev = prev
        mCurrent = current
        mNext = next
        invalidate()
    }

    /**
     * Warmer is higher: the span between maxTemp and minTemp fills the height left between the
     * labels above the high curve and below the low curve.
     */
    private fun yOf(temp: Int): Float {
        val usable = height - topBottom * 2 - textHeight * 2
        val density = if (maxTemp > minTemp) usable.toFloat() / (maxTemp - minTemp) else 0f
        return topBottom + textHeight + (maxTemp - temp) * density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val current = mCurrent ?: return
        val half = width / 2f
        canvas.translate(half, 0f)
        drawCurve(canvas, half, mHighPaint, current.tempMax.toInt(), mPrev?.tempMax?.toInt(), mNext?.tempMax?.toInt(), true)
        drawCurve(canvas, half, mLowPaint, current.tempMin.toInt(), mPrev?.tempMin?.toInt(), mNext?.tempMin?.toInt(), false)
    }

    private fun drawCurve(canvas: Canvas, half: Float, paint: Paint, temp: Int, prev: Int?, next: Int?, above: Boolean) {
        val y = yOf(temp)
        canvas.drawCircle(0f, y, pntRadius, paint)
        val text = "${temp}°"
        val textY = if (above) y - mTextPaint.fontMetrics.bottom * 2 else y + textHeight
        canvas.drawText(text, -mTextPaint.measureText(text) / 2, textY, mTextPaint)
        prev?.let { canvas.drawLine(-half, (y + yOf(it)) / 2f, 0f, y, paint) }
        next?.let { canvas.drawLine(0f, y, half, (y + yOf(it)) / 2f, paint) }
    }
}
