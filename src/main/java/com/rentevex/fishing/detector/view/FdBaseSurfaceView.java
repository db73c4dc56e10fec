/*
 * Common base for the fish-finder surface views. init runs from every constructor: it registers
 * the view as its own SurfaceHolder callback and prepares a shared anti-aliased paint, a reusable
 * path and the screen density. The size fields are kept current from both onSizeChanged and
 * surfaceChanged, so subclasses can lay out against them.
 */
package com.rentevex.fishing.detector.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 鱼探surfaceView 基类
 *
 */
public abstract class FdBaseSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * 用于绘制的SurfaceHolder
     */
    public SurfaceHolder holder;
    /**
     * 画笔
     */
    public Paint paint;
    /**
     * 路径
     */
    public Path path;
    /**
     * View宽
     */
    public int viewWidth;
    /**
     * View高
     */
    public int viewHeight;
    /**
     * 设备的屏幕密度
     */
    public float density;

    public FdBaseSurfaceView(Context context) {
        super(context);
        init();
    }

    public FdBaseSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FdBaseSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        holder = getHolder();
        // Because of this registration, surfaceCreated, surfaceChanged and surfaceDestroyed below
        // (or a subclass override) fire for this view's own surface.
        holder.addCallback(this);

        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setDither(true);//防抖动

        path = new Path();
        // Density converts dp sizes to pixels in subclasses; for example, 10 dp at density 3.0
        // becomes 30 px.
        density = getResources().getDisplayMetrics().density;
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Keeps the holder passed in by the surface callback, so drawing uses the current one.
        this.holder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
