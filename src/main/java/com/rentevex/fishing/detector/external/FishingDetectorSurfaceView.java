/*
 * Draws the depth scale on the left edge of the sonar view, replacing the parent's version with
 * one that can label depths in feet when the unit type is 1.
 */
package com.rentevex.fishing.detector.external;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.rentevex.fishing.detector.view.FdSonarSurfaceView;

import java.util.Locale;

public class FishingDetectorSurfaceView extends FdSonarSurfaceView {

    public FishingDetectorSurfaceView(Context context) {
        super(context);
    }

    public FishingDetectorSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FishingDetectorSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重写父类绘制刻度方法
     *
     * @param canvas
     * @param tickInterval 格子的间隔值
     */
    @Override
    public void drawScale(Canvas canvas, float tickInterval) {
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        path.reset();
        // 1 为英尺，刻度值由米换算
        if (depthUnitType == 1) {
            // Dividing a metre interval by 0.3048 gives feet, so a 3 m interval becomes about 9.8
            // ft.
            tickInterval /= 0.3048f;
        }
        float lineWidth = tickLength / 2.0f;
        // Twelve ticks are laid out from topMargin, rowSpacing apart. Even ticks are half length
        // and labelled tickInterval × i, so an interval of 1.5 gives 0, 3.0, 6.0 … up to 15.0 at i
        // = 10. Odd ticks are full length and carry no label.
        for (int i = 0; i < 12; i++) {
            float y = topMargin + i * rowSpacing;
            path.moveTo(0, y);
            if (i % 2 == 0) {
                path.lineTo(lineWidth, y);
                String text = String.format(Locale.getDefault(), "%.1f", tickInterval * i);
                if (i == 0) {
                    //第一个刻度固定为0
                    text = "0";
                }
                // Each label sits 3 px above its tick line. The lines are collected in one path
                // and stroked after the loop, and then the paint is put back to FILL style.
                canvas.drawText(text, 0, y - 3, paint);
            } else {
                path.lineTo(tickLength, y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
