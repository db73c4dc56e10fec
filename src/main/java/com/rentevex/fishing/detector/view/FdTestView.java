/*
 * Test view that draws one frame, currentFrame, as a chart. The chart has a header line with the
 * frame's mode and base values, value labels on the left, a grid, depth labels along the bottom,
 * the emit and target base lines, and the echo points as a polyline. zoomScale is the value that
 * fills the chart height. A vertical drag changes it relative to baseScale, and lifting the finger
 * stores it as the new baseScale and invalidates the view. onSizeChanged sets the 20 columns and
 * five rows that onDraw relies on.
 */
package com.rentevex.fishing.detector.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rentevex.fishing.detector.data.frame.FdFrameInfo;

import frame.FrameInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.DensityUtils;

/**
 * Canvas 绘图测试
 *
 */

public class FdTestView extends FdBaseView {

    public static final int gridColor = Color.rgb(80, 80, 80);
    public static final int waveColor = Color.rgb(255, 121, 27);

    public FdFrameInfo currentFrame;
    public List<FdFrameInfo> frames;
    public DecimalFormat valueFormat;

    /**
     * 缩放比例
     */
    public float zoomScale;
    /**
     * 初始缩放比例
     */
    public float baseScale;
    /**
     * 列宽
     */
    public float columnWidth;
    /**
     * 纵刻度行高
     */
    public int rowHeight;
    /**
     * 画布的实际高度(不包含头部)
     */
    public int chartHeight;
    /**
     * 头部Y的偏移量
     */
    public int headerOffset;
    /**
     * 横刻度短长度
     */
    public int tickLength;
    /**
     * 小点刻度值(字体)大小
     */
    public int smallTextSize;
    /**
     * 用于记住手势开始时的位置
     */
    public float touchX;
    public float touchY;
    public int drawIndex = -1;
    public int labelValue;
    /**
     * 是否可以滚动
     */
    public boolean scrollEnabled = true;

    public FdTestView(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        valueFormat = new DecimalFormat();
        // The pattern gives at least four integer digits with grouping and one or two decimals, so
        // 6000 formats as 6,000.0.
        valueFormat.applyPattern("0,000.0#");
        // Both start at 30000, so the chart first spans values 0 to 30000.
        zoomScale = baseScale = 30000;
        headerOffset = DensityUtils.dpToPx(density, 14);
        tickLength = DensityUtils.dpToPx(density, 10);
        smallTextSize = DensityUtils.dpToPx(density, 8);
        frames = new ArrayList<>();
        paint.setTextSize(smallTextSize);
    }

    public FdTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FdTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Five label rows split zoomScale evenly; for example, 30000 gives steps of 6000.
        float labelRange = zoomScale / 5f;

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        if (currentFrame != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("模式：");
            if (currentFrame.highFreq) {
                builder.append("高");
            } else {
                builder.append("低");
            }
            builder.append("频");
            builder.append("  波形基准值：").append(currentFrame.waveBaseValue);
            builder.append("  目标基准值：").append(currentFrame.targetBaseValue);
            builder.append("  点数：").append(currentFrame.points.length);
            // The header text is drawn at the fixed pixel position (130, 30).
            canvas.drawText(builder.toString(), 130, 30, paint);

            int echoCount = currentFrame.echoCount;
        }

        //绘制标签
        path.reset();
        // The top five rows are labelled from zoomScale downwards; the sixth, at the chart bottom,
        // shows labelValue instead.
        for (int i = 0; i <= 5; i++) {
            int y = rowHeight * i;
            path.moveTo(0, y);
            path.lineTo(tickLength, y);
            if (i != 5) {
                canvas.drawText(valueFormat.format(labelRange * (5 - i)), 0, rowHeight * i + smallTextSize, paint);
            } else {
                canvas.drawText(String.valueOf(labelValue), 0, chartHeight - smallTextSize / 3, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        paint.setColor(gridColor);
        path.reset();
        // Odd lines are short marks that start at a quarter of the height and run headerOffset
        // pixels down. Even lines span the full chart, giving 41 lines at half-column spacing.
        float startY = (float) viewHeight * 0.25f;
        float endY = startY + headerOffset;
        //绘制纵向线
        for (int i = 0; i <= 40; i++) {
            float x = columnWidth / 2 * i;
            if (i % 2 != 0) {
                path.moveTo(x, startY);
                path.lineTo(x, endY);
            } else {
                path.moveTo(x, 0);
                path.lineTo(x, chartHeight);
            }
        }
        canvas.drawPath(path, paint);

        //绘制深度横向标签
        FrameInfo info = currentFrame;
        if (info != null) {
            // Depth per column, since the width holds 20 columns. Odd columns are labelled with
            // their depth; for example, a range of 10 gives 0.50 at column 1.
            float v = info.depthRange / 20.0f;
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            path.reset();

            float lineHeight = viewHeight - headerOffset;
            int labelValueY = viewHeight - headerOffset / 2;
            for (int i = 0; i <= 20; i++) {
                float valueX = columnWidth * i;
                path.moveTo(valueX, viewHeight);
                if (i % 2 == 0) {
                    path.lineTo(valueX, lineHeight);
                } else {
                    path.lineTo(valueX, labelValueY);
                    canvas.drawText(String.format(Locale.getDefault(), "%.2f", i * v),
                            columnWidth * i - smallTextSize,
                            labelValueY - 5,
                            paint
                    );
                }
            }

            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);

            // Pixels per unit of value, so a value equal to zoomScale reaches the top of the
            // chart.
            float v1 = chartHeight / zoomScale;
            //绘制发射基准线
            float baseLineY = viewHeight - headerOffset - currentFrame.emitBaseValue * v1;
            canvas.drawLine(0, baseLineY, viewWidth, baseLineY, paint);
            //绘制目标基准线
            float targetLineY = viewHeight - headerOffset - currentFrame.targetBaseValue * v1;
            canvas.drawLine(0, targetLineY, viewWidth, targetLineY, paint);

            path.reset();
            int pointCount = currentFrame.points.length; //点数
            // Point i sits at x = (i + 1) × width / count, so the last point lands on the right
            // edge. For example, 100 points on 1000 px put point 0 at 10 px.
            float perHeight = viewWidth * 1.0f / pointCount;
            path.moveTo(perHeight, chartHeight);
            for (int i = 0; i < pointCount; i++) {
                float touchX = (i + 1) * perHeight;
                float pointY = chartHeight - currentFrame.points[i] * v1;
                path.lineTo(touchX, pointY);
                // The point at markIndex gets a full-height white line.
                if (i == currentFrame.markIndex) {
                    //竖线
                    paint.setColor(Color.WHITE);
                    canvas.drawLine(touchX, 0, touchX, chartHeight, paint);
                }
            }
            paint.setColor(waveColor);
            canvas.drawPath(path, paint);
        }

        // Cleared after each draw; ACTION_UP sets it again.
        dirty = false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, a 1000×514 view with headerOffset 14 gives 50 px columns, a 500 px chart
        // and 100 px rows. rowHeight uses integer division.
        columnWidth = 1.0f * w / 20f; //固定一页20列
        chartHeight = h - headerOffset;
        rowHeight = chartHeight / 5;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchX = event.getX();
                this.touchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the ACTION_DOWN point rather than the last move, so
                // the zoom follows the whole drag. Mostly horizontal drags change nothing.
                float distanceX = this.touchX - event.getX();
                float distanceY = this.touchY - event.getY();
                boolean scrollHorizontally = Math.abs(distanceX) > Math.abs(distanceY);
                if (!scrollHorizontally) {
                    float yScroll = Math.abs(distanceY) / viewHeight;
                    // A drag shorter than 1% of the height changes nothing.
                    if (yScroll >= 0.01) {
                        // Dragging up shrinks the range: a 20% drag on 30000 gives 24000, floored
                        // to a multiple of 100 and kept at 100 or more. Dragging down grows it by
                        // the same fraction, without rounding.
                        if (distanceY > 0) {
                            //放大;
                            float newScale = baseScale * (1 - yScroll);
                            zoomScale = (int) (newScale / 100) * 100;
                            if (zoomScale < 100) {
                                zoomScale = 100;
                            }
                        } else {
                            //缩小
                            float newScale = baseScale * (1 + yScroll);
                            zoomScale = newScale;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The new scale becomes the base for the next drag. This is the only place the
                // view is invalidated.
                baseScale = zoomScale;
                dirty = true;
                invalidate();
                break;
        }
        // Every event is consumed, so the rest of the gesture keeps arriving.
        return true;
    }

    public FdFrameInfo getDrawFrameInfo() {
        // Returns null when no frame is selected.
        return drawIndex > -1 ? frames.get(drawIndex) : null;
    }

    public int getDrawIndex() {
        return drawIndex;
    }

    public void setDrawIndex(int drawIndex) {
        this.drawIndex = drawIndex;
    }

    public void setHighFreq(boolean highFreq) {
    }

    public int getFrameListSize() {
        return frames.size();
    }
}
