/*
 * Holds a list of sonar frames and the index of the frame being drawn, and works out chart
 * geometry and depth scaling from the surface size. The drawing itself goes to a SonarDrawHandler
 * that runs on its own HandlerThread. surfaceCreated starts that thread. surfaceChanged then
 * computes row spacing, sample step and frame windows, and posts the first draw. Before
 * surfaceCreated, postDraw does nothing because the handler is still null. Most display setters
 * store their value and call requestRedraw, which uses a counter to limit queued requests.
 * drawScale and toDisplayUnit render depth in metres or feet.
 */
package com.rentevex.fishing.detector.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.rentevex.fishing.detector.data.frame.FdFrameInfo;

import fishing.sonar.SonarDisplayControl;
import fishing.sonar.SonarDrawHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.DensityUtils;

/**
 * 声纳surfaceView
 *
 */
public class FdSonarSurfaceView extends FdBaseSurfaceView implements SonarDisplayControl {

    /**
     * 显示的frame列表
     */
    public List<FdFrameInfo> frames;
    /**
     * 鱼报警声音播放器
     */
    public MediaPlayer alarmPlayer;
    /**
     * 回显波形图
     */
    public Bitmap waveBitmap;
    /**
     * 回显波形之上的图片
     */
    public Bitmap frameBitmap;
    /**
     * 鱼的图片
     */
    public Bitmap fishBitmap;
    /**
     * 大、中、小鱼的图片
     */
    public Bitmap bigFishBitmap;
    public Bitmap mediumFishBitmap;
    public Bitmap smallFishBitmap;
    /**
     * surface状态：2 没有surface（未创建或已销毁），1 已创建，0 已知大小；小于2时可以绘制
     */
    public int surfaceState;
    /**
     * 用于显示某种颜色背景
     */
    public int bgColor;
    /**
     * 用于显示某张图片背景
     */
    public Bitmap bgBitmap;
    /**
     * 背景图大小
     */
    public Rect bgRect;
    /**
     * 底部图片shader
     */
    public Shader groundShader;
    /**
     * 波形区域的中心偏移
     */
    public float centerOffset;
    /**
     * 刻度单位高度
     */
    public float rowSpacing;
    /**
     * 图表的实际高度
     */
    public float chartHeight;
    /**
     * 最大深度
     */
    public float maxDepth;
    /**
     * 绘图的终点x坐标
     */
    public float xLimit;
    /**
     * 声纳图表高度起点
     */
    public int topMargin;
    /**
     * 刻度值(字体大小)
     */
    public int textSize;
    /**
     * 最小深度刻度
     */
    public float minDepthScale;
    /**
     * 小间距
     */
    public int smallMargin;
    /**
     * 波形区域宽度
     */
    public int waveWidthPx;
    /**
     * 水平刻度长度
     */
    public int tickLength;
    /**
     * 灵敏度
     */
    public int sensitivity;
    /**
     * 像素增量(每次增加多少个像素取一个点)
     */
    public int pixelStep;
    /**
     * 绘制区域加波形图宽度可容纳的帧数
     */
    public int fishStart;
    /**
     * 绘制区域可容纳的帧数
     */
    public int frameStart;
    /**
     * SurfaceView将要绘制的内宽
     */
    public int drawHeight;
    /**
     * 当前绘制处
     */
    public int drawIndex;
    /**
     * 报警的图片资源id
     */
    public int alarmResId;
    /**
     * 像素抽样(每隔多少个像素取一个值,像素步长)
     */
    public int sampleStep;
    /**
     * 鱼的模式
     */
    public int fishModel;
    /**
     * 深度单位类型
     */
    public int depthUnitType;
    /**
     * 是否显示鱼
     */
    public boolean showFish;
    /**
     * 基础款
     */
    public boolean basicModel;
    /**
     * 显示声纳
     */
    public boolean showWaveView;
    /**
     * 刻度值
     */
    public List<Float> depthValues;
    /**
     * 波形区域一段回波左侧的点（x、y成对），画完右侧后倒序连回
     */
    public List<Float> gapPoints = new ArrayList<>();
    /**
     * 工作线程
     */
    public HandlerThread workerThread;
    /**
     * 工作线程Handler
     */
    public Handler workerHandler;
    /**
     * 发送了几次绘制请求
     */
    public int pendingRequests;
    /**
     * 是否开启了鱼报警
     */
    public boolean fishAlarm;

    @Override
    public void setMinDepthScale(float minDepthScale) {
        // The new floor takes effect the next time computeDepth runs, since maxDepth starts from
        // it.
        this.minDepthScale = minDepthScale;
        requestRedraw();
    }

    @Override
    public void setBasicModel(boolean basicModel) {
        this.basicModel = basicModel;
    }

    @Override
    public void setShowWaveView(boolean showWaveView) {
        // Showing or hiding the wave strip changes the drawing width. So the frame windows, the
        // sensitivity of visible frames and the depth scale are recomputed, in that order, before
        // the redraw.
        this.showWaveView = showWaveView;
        updateFrameRange();
        applySensitivity();
        computeDepth();
        requestRedraw();
    }

    public FdSonarSurfaceView(Context context) {
        super(context);
    }

    public FdSonarSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FdSonarSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int getFrameStartIndex() {
        // First index of the frames that fit in the drawing area. For example, drawIndex 100 and
        // frameStart 60 give 41, so frames 41..100 (60 frames) are visible; it is 0 while fewer
        // frames exist.
        return drawIndex >= frameStart ? (drawIndex - frameStart + 1) : 0;
    }

    private int getFishStartIndex() {
        // Same as above, but over the wider fishStart window, which also covers the big fish image
        // width.
        return drawIndex >= fishStart ? (drawIndex - fishStart + 1) : 0;
    }

    @Override
    public void init() {
        super.init();
        // -1 means no frame is selected; getDrawFrameInfo and requestRedraw test for it.
        drawIndex = -1;
        surfaceState = 2;
        frames = new ArrayList<>();
        textSize = DensityUtils.dpToPx(density, 13);
        smallMargin = DensityUtils.dpToPx(density, 10);
        pixelStep = DensityUtils.dpToPx(density, 1.5f);
        tickLength = DensityUtils.dpToPx(density, 20);
        // The top margin equals the text size, so the first row's label, drawn just above its
        // tick, stays on screen.
        topMargin = textSize;
        waveWidthPx = DensityUtils.dpToPx(density, 40);
        // Middle of the wave strip; for example, a 120 px strip gives 59.5. computeFrameScale uses
        // it as the half width that the strongest echo reaches.
        centerOffset = (waveWidthPx - 1) / 2.0f;
        depthValues = new ArrayList<>();
    }

    /**
     * 清空数据
     */
    public void clearFrames() {
        frames.clear();
        drawIndex = -1;
        maxDepth = 0;
        // A draw with hint -1 is still posted, so the worker can render the emptied view.
        postDraw(-1);
    }

    /**
     * 计算深度
     */
    public final void computeDepth() {
        // Nothing is computed until a frame is selected. An index past the end of the list is
        // pulled back to the last frame.
        if (drawIndex >= 0) {
            if (drawIndex >= frames.size()) {
                drawIndex = frames.size() - 1;
            }

            int fishStartIndex = getFishStartIndex();

            float maxDepthFrame = minDepthScale;
            FdFrameInfo drawFrame = frames.get(drawIndex);
            for (int i = fishStartIndex; i <= drawIndex; i++) {
                float h = frames.get(i).depth;
                if (h > maxDepthFrame) {
                    maxDepthFrame = h;
                }
            }
            // Rounds to one decimal, so 12.34 becomes 12.3. Locale.US keeps a decimal point so
            // that parseFloat can read the string back.
            float fDepthFrame = Float.parseFloat(String.format(Locale.US,
                    "%1$.1f", maxDepthFrame));
            maxDepth = fDepthFrame; //先算最大深度
            // Pixels per unit of depth over chartHeight, which is ten rows high. scaleDepth below
            // is the depth of one row, so the ten rows reach maxDepth.
            float perFrame = chartHeight / maxDepth;

            drawFrame.scaleDepth = maxDepth / 10f;
            drawFrame.pixelPerDepth = perFrame;

            drawFrame.fishStartIndex = fishStartIndex;

            computeFrameScale(drawFrame);
        }
    }

    /**
     * 计算帧深度比例、鱼所在的深度放大比例
     */
    public final void computeFrameScale(FdFrameInfo info) {
        // Point index at the depth of the full 12-row scale (1.2 × maxDepth), clamped to the last
        // point. For example, maxDepth 10 with depthPerPoint 0.5 gives 24.
        int index = (int) Math.ceil(12.0f * maxDepth / 10.0f / info.depthPerPoint());
        if (index > info.points.length - 1) {
            index = info.points.length - 1;
        }
        info.depthPointIndex = index; //根据当前深度确定鱼在哪一帧的位置

        // Scales echo values so that waveMax maps to centerOffset pixels, half the wave strip.
        info.waveScale = (centerOffset / info.waveMax);

        float temp = centerOffset; //标准一倍大的刻度宽度
        // Below a level of 1100, each point gets one twentieth of the width it gets otherwise.
        if (info.level < 1100f) {
            temp = temp / 20f;
            info.pointWidth = temp / info.displayPointCount; //一帧的一个点的宽
        } else {
            info.pointWidth = temp / info.displayPointCount;
        }
    }

    /**
     * 计算灵敏度
     */
    public final void applySensitivity() {
        if (drawIndex >= 0) {
            // Only frames in the visible window before drawIndex are checked, and only those whose
            // stored sensitivity differs are reprocessed; the frame at drawIndex is not touched by
            // this loop.
            for (int i = getFrameStartIndex(); i < drawIndex; i++) {
                FdFrameInfo info = frames.get(i);
                if (info.sensitivity != sensitivity) {
                    info.applySensitivity(sensitivity);
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        int rate = (int) Math.ceil(Math.ceil(1.0f * getResources().getDisplayMetrics().widthPixels / pixelStep)
                + 1.0 * bigFishBitmap.getWidth() / pixelStep);
        // A new worker thread and handler are made each time the surface is created, and postDraw
        // sends its messages to this handler.
        workerThread = new HandlerThread("FdSonarSurfaceView");
        workerThread.start();
        workerHandler = new SonarDrawHandler(this, workerThread.getLooper());
        pendingRequests = 0;
        // 1 marks the surface as created but not yet sized.
        surfaceState = 1;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        surfaceState = 0;
        // The content below the top margin is split into 12 rows, and the chart uses ten of them.
        // For example, height 1240 with a 40 px margin gives 100 px rows and a 1000 px chart.
        float contentHeight = viewHeight - topMargin;
        this.rowSpacing = contentHeight * 1.0f / 12;

        chartHeight = contentHeight - rowSpacing * 2;

        // Scales pixelStep by the view's share of the screen width, so a full-width view with
        // pixelStep 3 keeps 3. A value that rounds to 0 is raised to 1, which also protects the
        // divisions in updateFrameRange.
        sampleStep = Math.round(1.0f * width / getResources().getDisplayMetrics().widthPixels * pixelStep);
        if (sampleStep <= 0) {
            sampleStep = 1;
        }

        // sampleStep must be set before the frame windows are computed. The windows must be set
        // before sensitivity and depth, whose loops start from them.
        updateFrameRange();
        // Right limit for drawing, leaving half the wave strip free.
        xLimit = viewWidth - centerOffset;
        applySensitivity();
        computeDepth();

        postDraw(drawIndex);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // State 2 blocks drawing. The looper is quit and any queued draw messages are dropped.
        surfaceState = 2;
        workerThread.quit();
        workerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
        applySensitivity();
        requestRedraw();
    }

    public void requestRedraw() {
        // Skips the redraw when two or more requests are already counted or when no frame is
        // selected; postDraw increments the counter.
        if (pendingRequests < 2 && drawIndex > -1) {
            postDraw(drawIndex);
        }
    }

    public final void updateFrameRange() {
        if (showWaveView) {
            drawHeight = viewWidth - waveWidthPx;     //绘制的区域 = surfaceView的宽 - 波纹的宽度
        } else {
            drawHeight = viewWidth;
        }
        // Number of frames that fit in the drawing area at one frame per sampleStep pixels; for
        // example, 960 px with step 3 gives 320. fishStart adds the big fish width, so 90 px more
        // gives 350. bigFishBitmap must be assigned before this and before surfaceCreated run.
        frameStart = (int) Math.ceil(drawHeight * 1.0 / sampleStep);
        fishStart = (int) Math.ceil(1.0 * drawHeight / sampleStep + bigFishBitmap.getWidth() * 1.0 / sampleStep);
    }

    @Override
    public void setShowFish(boolean showFish) {
        this.showFish = showFish;
        requestRedraw();
    }


    @Override
    public void setFishModel(int fishModel) {
        this.fishModel = fishModel;
        requestRedraw();
    }

    @Override
    public void setDepthUnitType(int depthUnitType) {
        this.depthUnitType = depthUnitType;
        requestRedraw();
    }

    @Override
    public void setBgColorRes(int bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public void setBgDrawableResId(int resId) {
        this.bgBitmap = BitmapFactory.decodeResource(getResources(), resId);
        // bgRect spans the whole decoded bitmap.
        this.bgRect = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
    }

    @Override
    public void setGroundResId(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        // The ground image is tiled in both directions rather than stretched.
        groundShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        requestRedraw();
    }

    @Override
    public void setAlarmResId(int alarmResId) {
        this.alarmResId = alarmResId;
    }

    @Override
    public void setFishAlarm(boolean fishAlarm) {
        this.fishAlarm = fishAlarm;
    }

    @Override
    public void setDrawIndex(int drawIndex) {
        // Only the index is stored; unlike seekTo, depth and sensitivity are not recomputed.
        this.drawIndex = drawIndex;
    }

    @Override
    public int getFrameListSize() {
        return frames.size();
    }

    public FdFrameInfo getDrawFrameInfo() {
        // Returns null when no frame is selected.
        return drawIndex > -1 ? frames.get(drawIndex) : null;
    }

    @Override
    public int getDrawIndex() {
        return drawIndex;
    }

    public boolean seekTo(int position) {
        // For a position below the list size, the depth scale is computed before sensitivity and
        // then a draw is posted. Otherwise nothing changes and the method returns false.
        if (position < frames.size()) {
            this.drawIndex = position;
            computeDepth();
            applySensitivity();
            postDraw(position);
            return true;
        } else {
            frames.size();
        }

        return false;
    }

    /**
     * 按当前帧算深度刻度
     */
    public void prepareDraw() {
        computeDepth();
    }

    /**
     * 按灵敏度刷新待绘制的帧
     */
    public void refreshDraw() {
        applySensitivity();
    }

    /**
     * 绘制第 index 帧
     */
    public void drawFrame(int index) {
        postDraw(index);
    }

    /**
     * 向工作线程发送绘制指令
     *
     * @param hint 要绘制的帧下标
     */
    public final void postDraw(int hint) {
        if (workerHandler != null) {
            // Each post adds one to pendingRequests, and the frame index travels in arg1.
            pendingRequests++;
            Message message = new Message();
            message.what = 9;
            message.arg1 = hint;
            workerHandler.sendMessage(message);
        }
    }

    /**
     * 绘制刻度值
     *
     * @param canvas       canvas
     * @param depthPerText 每个刻度代表的深度值
     */
    public void drawScale(Canvas canvas, float depthPerText) {
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);

        path.reset(); //重置游标

        // Type 1 converts metres to feet.
        if (depthUnitType == 1) {
            depthPerText = depthPerText / 0.3048f;
        }

        // Ticks run leftwards from the drawing edge: even rows get a half-length tick and a label,
        // odd rows get a full-length tick.
        float iMarginX1 = drawHeight - tickLength;
        float iMarginX0 = drawHeight - tickLength / 2.0f;
        for (int i = 0; i < 12; i++) {
            float y0 = rowSpacing * i + topMargin;

            path.moveTo(drawHeight, y0);
            if (i % 2 == 0) {
                path.lineTo(iMarginX0, y0);
                // Each row's label is its depth; for example, 2.0 per row makes row 4 read 8.0.
                // Row 0 always reads "0".
                String a = String.format(Locale.getDefault(), "%.1f", i * depthPerText);
                if (i == 0) {
                    a = "0";
                }
                // Labels are right-aligned against the drawing edge and lifted 3 px above their
                // tick.
                canvas.drawText(a, drawHeight - paint.measureText(a), y0 - 3, paint);
            } else {
                path.lineTo(iMarginX1, y0);
            }
        }
        // All ticks are stroked in one pass after the labels, and the style is then set back to
        // fill.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 按深度单位换算
     *
     * @param valueMeter 以米为单位的值
     */
    public float toDisplayUnit(float valueMeter) {
        // Divides by 0.3048, the number of metres in one foot.
        return depthUnitType == 1 ? valueMeter / 0.3048f : valueMeter;
    }
}
