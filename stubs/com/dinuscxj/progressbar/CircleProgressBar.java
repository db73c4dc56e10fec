/*
 * The ring's scale is fixed at 100, and the XML attributes only go to View. The library reads its
 * colors, stroke width and style from them, and setMax can change its scale.
 */
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for circleprogressbar's CircleProgressBar (no registry serves it here): a ring that
 * fills with the progress out of 100 and shows the formatter's text in its middle.
 */
public class CircleProgressBar extends View {
    private static final int MAX = 100;

    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ProgressFormatter formatter;
    private int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        text.setColor(Color.DKGRAY);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgressFormatter(ProgressFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ring.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        ring.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, ring);
        ring.setColor(Color.rgb(0x04, 0xD2, 0x52));
        canvas.drawArc(bounds, -90, 360f * progress / MAX, false, ring);
        CharSequence label = formatter != null ? formatter.format(progress, MAX) : progress + "%";
        canvas.drawText(label.toString(), getWidth() / 2f, getHeight() / 2f - (text.ascent() + text.descent()) / 2, text);
    }

    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }
}
