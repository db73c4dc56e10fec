/*
 * Draws one hour's temperature as a dot with a °C label at the horizontal centre of the view. Each
 * temperature is placed vertically by scaling between maxTemp at the top and minTemp at the
 * bottom. setData stores the range and the neighbouring hours, and onMeasure turns the view height
 * into pixels per degree. onDraw then draws a half segment toward each neighbour that is not null.
 * Each segment ends at the midpoint between this hour's height and that neighbour's height.
 */
package com.telrolio.social.widget.weather

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.util.component1
import androidx.core.util.component2
import com.qweather.sdk.bean.weather.WeatherHourlyBean
import com.telrolio.social.R
import com.telrolio.socialbase.ext.getDp
import com.telrolio.socialbase.ext.getSp

/**
 * 24小时温度曲线
 */
class HourTempChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textHeight = 0

    private lateinit var mHighPaint: Paint

    private var mHalfWidth = 0f

    private var mHeight = 0f

    private var usableHeight = 0

    private var minTemp = 0

    private var maxTemp = 0

    /**
     * Pixels per degree of temperature, equal to usableHeight divided by tempDiff.
     */
    private var density = 0f

    /**
     * Vertical padding kept above and below the plotted range.
     */
    private var topBottom = 8.getDp

    private var highTemp = 0

    private var highText = ""

    private var tempDiff = 0

    private var highTextWidth = 0

    private var pntRadius = 0f

    /**
     * When a neighbour is null, no segment is drawn on that side.
     */
    private var mPrev: WeatherHourlyBean.HourlyBean? = null

    private var mNext: WeatherHourlyBean.HourlyBean? = null

    init {
        mTextPaint.textSize = 12.getSp.toFloat()
        mTextPaint.color = ContextCompat.getColor(context, R.color.social_color_666)
        run {
            // The full line height from the font metrics, reserved for the label above the highest
            // possible dot.
            textHeight = (mTextPaint.fontMetrics.bottom - mTextPaint.fontMetrics.top).toInt()
        }
        val lineWidth = 2.getDp
        mHighPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        run {
            mHighPaint.strokeWidth = lineWidth.toFloat()
            mHighPaint.strokeCap = Paint.Cap.SQUARE
            mHighPaint.color =  Color.parseColor("#0496F2")
            pntRadius = 3.getDp.toFloat()
        }
    }

    fun setData(minTemp:Int,maxTemp:Int, prev:WeatherHourlyBean.HourlyBean?, current:WeatherHourlyBean.HourlyBean, next:WeatherHourlyBean.HourlyBean?) {
        this.minTemp = minTemp
        this.maxTemp = maxTemp
        highTemp = current.temp.toInt()
        mPrev = prev
        mNext = next
        highText = "${highTemp}°C"
        highTextWidth = mTextPaint.measureText(highText).toInt()
        // A flat range would divide by zero, so it falls back to 1. For example, min 20 and max 30
        // give 10; with usableHeight 100, density becomes 10 px per degree.
        tempDiff = if (maxTemp != minTemp) maxTemp - minTemp else 1
        // If the view has not been measured yet, onMeasure computes density instead.
        if (usableHeight != 0) density = usableHeight.toFloat() / tempDiff
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mHalfWidth = measuredWidth / 2f
        mHeight = measuredHeight.toFloat()
        // Removes the padding on both sides and two text heights from the measured height, leaving
        // the span available for dots.
        usableHeight = (mHeight - topBottom * 2 - (textHeight * 2)).toInt()
        density = usableHeight.toFloat() / tempDiff
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Shifts the origin to the centre, so the left edge is at -mHalfWidth and the right edge
        // at mHalfWidth.
        canvas.translate(mHalfWidth, 0f)

        // With min 20, max 30 and 10 px per degree, a temperature of 25 sits 50 px below topBottom
        // plus textHeight; warmer hours sit higher.
        val highY = (topBottom + textHeight + (maxTemp - highTemp) * density).toInt()
        canvas.drawCircle(0f, highY.toFloat(), pntRadius, mHighPaint)
        // Centres the label horizontally and lifts its baseline above the dot by twice the font's
        // bottom metric.
        canvas.drawText(highText, -(highTextWidth / 2).toFloat(), highY + -mTextPaint.fontMetrics.bottom*2, mTextPaint)

        run {
            mPrev?.let {
                val (y1,y2) = getEnds(it)
                // Starts at the left edge, halfway between the previous hour's height and this
                // one's, and ends at the dot.
                canvas.drawLine(-mHalfWidth, (highY + y1) / 2f , 0f, highY.toFloat(), mHighPaint)
            }
        }

        run {
            mNext?.let {
                val (y1,y2) = getEnds(it)
                canvas.drawLine(0f, highY.toFloat(), mHalfWidth, (highY + y1) / 2f, mHighPaint)
            }
        }
    }

    /**
     * Maps a neighbouring hour's temperature to a y position using the same formula as highY.
     */
    private fun getEnds(daily: WeatherHourlyBean.HourlyBean): Pair<Int, Int> {
        val y1 = (topBottom + textHeight + (maxTemp - daily.temp.toInt()) * density).toInt()
        val y2 = (topBottom + textHeight + (maxTemp - daily.temp.toInt()) * density).toInt()

        return Pair(y1, y2)
    }
}
