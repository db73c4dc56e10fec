/*
 * Clips the image to a rounded rectangle whose corner radius is half the shorter side, then lets
 * the ImageView draw its content inside that clip.
 */
package com.telrolio.catchx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image shown with fully rounded ends (its corners are half circles of its height).
 */
public class SemicircleImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public SemicircleImageView(Context context) {
        super(context);
    }

    public SemicircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path and rectangle are reused on each draw but rebuilt from the current size, so a
        // resize is picked up. A 200 by 80 view gets a radius of 40.
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        float r = Math.min(getWidth(), getHeight()) / 2f;
        clip.addRoundRect(bounds, r, r, Path.Direction.CW);
        // Save and restore confine the clip to this view's own drawing.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
