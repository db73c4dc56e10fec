/*
 * Draws the image inside a circle centred in the view. The background disc comes first, then the
 * image clipped to that circle, then the border ring on top. With a border width of 0 the ring is
 * skipped.
 */
package com.telrolio.socialbase.imageloader.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.telrolio.socialbase.R

/**
 * An image cut to a circle, on civ_circle_background_color, with a civ_border_width ring.
 */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clip = Path()

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView)
        borderPaint.strokeWidth = array.getDimension(R.styleable.CircleImageView_civ_border_width, 0f)
        borderPaint.color = array.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK)
        backgroundPaint.color = array.getColor(R.styleable.CircleImageView_civ_circle_background_color, Color.TRANSPARENT)
        array.recycle()
        scaleType = ScaleType.CENTER_CROP
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // The smaller half-side sets the radius, so a 100 by 60 px view gets a 30 px circle
        // centred at (50, 30).
        val radius = minOf(cx, cy)
        canvas.drawCircle(cx, cy, radius, backgroundPaint)
        clip.reset()
        clip.addCircle(cx, cy, radius, Path.Direction.CW)
        // Saving and restoring keeps the clip around the image alone, so the border drawn after it
        // is not clipped.
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
        if (borderPaint.strokeWidth > 0) {
            // A stroke straddles its path, so the radius is pulled in by half the width to keep
            // the ring inside the circle: a 4 px border on radius 30 strokes at 28.
            canvas.drawCircle(cx, cy, radius - borderPaint.strokeWidth / 2, borderPaint)
        }
    }
}
