/*
 * The constructor reads all attributes in one pass. Only if a fill colour was given or the stroke
 * width is positive does it build a two-state background from two rounded GradientDrawables;
 * otherwise the styled background stays. onDraw lets the text view draw first, then paints the
 * right text on top, right-aligned against the right padding and centred vertically.
 */
package com.telrolio.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.telrolio.base.R;

/**
 * A text view that draws its own background from its attributes: a fill of colorNormal
 * (colorPressed while pressed), rounded by corners or by each corner's own radius, with a
 * strokeWidth border of strokeColor. A rightText is drawn at its right end.
 */
public class MyTextView extends AppCompatTextView {

    private final String mRightText;
    private final Paint mRightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle as the default keeps the platform text view styling for views
        // inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
        // Whether a fill is wanted depends on hasValue, not on the colour, so an explicit
        // transparent colorNormal still installs the drawable background.
        boolean hasFill = a.hasValue(R.styleable.MyTextView_colorNormal);
        int normal = a.getColor(R.styleable.MyTextView_colorNormal, Color.TRANSPARENT);
        // Falls back to the normal colour, so without colorPressed the pressed state looks the
        // same.
        int pressed = a.getColor(R.styleable.MyTextView_colorPressed, normal);
        float corners = a.getDimension(R.styleable.MyTextView_corners, 0f);
        // Each corner defaults to corners. For example, corners 8dp with only leftTopCorner 0
        // gives a square top-left corner and the other three rounded.
        float leftTop = a.getDimension(R.styleable.MyTextView_leftTopCorner, corners);
        float rightTop = a.getDimension(R.styleable.MyTextView_rightTopCorner, corners);
        float rightBottom = a.getDimension(R.styleable.MyTextView_rightBottomCorner, corners);
        float leftBottom = a.getDimension(R.styleable.MyTextView_leftBottomCorner, corners);
        int strokeColor = a.getColor(R.styleable.MyTextView_strokeColor, Color.TRANSPARENT);
        int strokeWidth = a.getDimensionPixelSize(R.styleable.MyTextView_strokeWidth, 0);
        mRightText = a.getString(R.styleable.MyTextView_rightText);
        // The right text's colour and size default to the text's own at construction time, so
        // later setTextColor or setTextSize calls do not change them.
        mRightPaint.setColor(a.getColor(R.styleable.MyTextView_rightTextColor, getCurrentTextColor()));
        mRightPaint.setTextSize(a.getDimension(R.styleable.MyTextView_rightTextSize, getTextSize()));
        // Recycled only after every read, since a TypedArray must not be used once recycled.
        a.recycle();

        if (hasFill || strokeWidth > 0) {
            // setCornerRadii takes an x and a y radius per corner, clockwise from top-left, hence
            // each value twice.
            float[] radii = {leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom};
            StateListDrawable background = new StateListDrawable();
            // The pressed entry is added first because StateListDrawable picks the first matching
            // entry, and the empty state set matches every state.
            background.addState(new int[]{android.R.attr.state_pressed}, shape(pressed, radii, strokeWidth, strokeColor));
            background.addState(new int[]{}, shape(normal, radii, strokeWidth, strokeColor));
            setBackground(background);
        }
    }

    private static GradientDrawable shape(int color, float[] radii, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRightText != null && !mRightText.isEmpty()) {
            // Puts the text's right edge on the padding line. For example, width 300, paddingRight
            // 20 and text 40 wide give x = 240.
            float x = getWidth() - getPaddingRight() - mRightPaint.measureText(mRightText);
            Paint.FontMetrics fm = mRightPaint.getFontMetrics();
            // Baseline that centres the glyph box. Ascent is negative, so height 100, ascent -30
            // and descent 8 give 50 - (-22)/2 = 61.
            float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mRightText, x, y, mRightPaint);
        }
    }
}
