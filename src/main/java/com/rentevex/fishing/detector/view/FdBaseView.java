/*
 * Base for the detector's custom views. Every constructor calls init(), which sets up an
 * antialiased, dithered paint, an empty path and the screen density. onSizeChanged records the
 * view's size for subclasses to draw against.
 */
package com.rentevex.fishing.detector.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 鱼探普通View基类：画笔、路径、屏幕密度与View大小
 */
public abstract class FdBaseView extends View {

    public Paint paint;
    public Path path;
    /**
     * Zero until the first onSizeChanged.
     */
    public int viewWidth;
    public int viewHeight;
    public float density;
    /** 有待重绘的改动 */
    public boolean dirty;

    public FdBaseView(Context context) {
        super(context);
        init();
    }

    public FdBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FdBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化；子类在 super.init() 之后按 density 换算尺寸
     */
    public void init() {
        // init() runs inside the View constructor, before a subclass's own field initialisers, so
        // an overriding init must not rely on those fields.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        path = new Path();
        density = getResources().getDisplayMetrics().density;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }
}
