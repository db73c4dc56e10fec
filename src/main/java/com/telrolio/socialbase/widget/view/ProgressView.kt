/*
 * Draws a full rim circle and a 90-degree bar arc inside the padded bounds. Both are inset by half
 * the bar's stroke width so the stroke is not cut at the edges. Each draw while the view is
 * VISIBLE moves the bar's start angle on by spinSpeed/60 degrees and asks for another frame. The
 * spin therefore runs on the draw loop itself and stops once the view is hidden or no longer
 * drawn.
 */
package com.telrolio.socialbase.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.telrolio.socialbase.R

/**
 * A spinning arc over a rim, for work of unknown length.
 */
class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val spinSpeed: Float
    private val bounds = RectF()
    private var angle = 0f

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ProgressView)
        barPaint.color = array.getColor(R.styleable.ProgressView_barColor, Color.WHITE)
        // The default of 4dp is converted to pixels with the screen density.
        barPaint.strokeWidth = array.getDimension(R.styleable.ProgressView_barWidth, 4f * resources.displayMetrics.density)
        rimPaint.color = array.getColor(R.styleable.ProgressView_rimColor, Color.TRANSPARENT)
        // Without its own value, the rim takes the bar's width.
        rimPaint.strokeWidth = array.getDimension(R.styleable.ProgressView_rimWidth, barPaint.strokeWidth)
        // Each frame adds spinSpeed/60 degrees, so at 60 frames a second the default 230 turns
        // about 230 degrees a second; a faster display spins faster.
        spinSpeed = array.getFloat(R.styleable.ProgressView_spinSpeed, 230f)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke is centred on its path, so half its width is kept inside the padding.
        val inset = barPaint.strokeWidth / 2
        bounds.set(paddingLeft + inset, paddingTop + inset, width - paddingRight - inset, height - paddingBottom - inset)
        canvas.drawArc(bounds, 0f, 360f, false, rimPaint)
        canvas.drawArc(bounds, angle, 90f, false, barPaint)
        if (visibility == VISIBLE) {
            // The modulo keeps the angle in [0, 360).
            angle = (angle + spinSpeed / 60f) % 360f
            postInvalidateOnAnimation()
        }
    }
}
