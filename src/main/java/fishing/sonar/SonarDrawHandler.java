/*
 * Renders the sonar picture onto a FdSonarSurfaceView's surface on the Looper it is built with, in
 * response to message 9, whose arg1 is the index of the newest frame to show. It paints the
 * background, then walks frames from that index back toward older ones, filling ground polygons,
 * water gradient strips and fish icons with depth labels, then draws the wave view for the newest
 * frame and the depth scale. All drawing state is the view's own fields (frames, paint, path,
 * gapPoints, bitmaps), which this handler changes in place as it draws.
 */
package fishing.sonar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rentevex.fishing.detector.data.frame.FdFrameInfo;
import com.rentevex.fishing.detector.view.FdSonarSurfaceView;

import fish.FishInfo;

import java.util.List;
import java.util.Locale;

public class SonarDrawHandler extends Handler {
    public final FdSonarSurfaceView surfaceView;

    public SonarDrawHandler(FdSonarSurfaceView surfaceView, Looper looper) {
        super(looper);
        this.surfaceView = surfaceView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message is ignored.
        if (msg.what == 9) {
            FdSonarSurfaceView view = this.surfaceView;
            int drawIndex = msg.arg1;
            // lockCanvas can return null when the surface is not ready; then nothing is drawn, but
            // pendingRequests is still decremented below.
            Canvas lockCanvas = view.holder.lockCanvas();
            if (lockCanvas != null) {
                // A background bitmap is scaled from bgRect to the whole clip; a bgColor of 0
                // clears to transparent instead of filling.
                if (view.bgBitmap != null) {
                    view.paint.setShader(null);
                    lockCanvas.drawBitmap(view.bgBitmap, view.bgRect, lockCanvas.getClipBounds(), view.paint);
                } else if (view.bgColor == 0) {
                    lockCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                } else {
                    lockCanvas.drawColor(view.bgColor);
                }
                if (drawIndex >= 0) {
                    // An index past the end is clamped to the last frame, so a stale arg1 still
                    // draws the newest data.
                    if (drawIndex >= view.frames.size()) {
                        drawIndex = view.frames.size() - 1;
                    }
                    FdFrameInfo frame = view.frames.get(drawIndex);
                    int frameIndex = frame.fishStartIndex;
                    float scale = frame.pixelPerDepth;
                    float unit = frame.scaleDepth;
                    // A frame with no pixelPerDepth falls back to chartHeight / maxDepth, with a
                    // scale step of a tenth of maxDepth: chartHeight 600 and maxDepth 30 give 20
                    // px per depth unit and a step of 3.
                    if (scale == 0.0f) {
                        scale = view.chartHeight / view.maxDepth;
                        unit = view.maxDepth / 10.0f;
                    }
                    // Frames are drawn from the newest (right edge) backwards to the left
                    int i = drawIndex;
                    boolean trend = false;
                    int endX = 0;
                    int startX = 0;
                    float endY = 0.0f;
                    // The lower bound is the fishStartIndex of the drawIndex frame, so frames
                    // older than that are not visited.
                    while (i >= frameIndex) {
                        FdFrameInfo item = view.frames.get(i);
                        float y = (item.groundDepth * scale) + view.topMargin;
                        // Each frame takes a strip sampleStep wide ending at the newer frame's x:
                        // with drawHeight 1000 and sampleStep 4, drawIndex covers 996 to 1000 and
                        // the next frame 992 to 996.
                        int x = view.drawHeight - ((drawIndex - i) + 1) * view.sampleStep;
                        if (i == drawIndex) {
                            endX = view.drawHeight;
                            endY = y;
                        }
                        // Strips lying entirely left of 0 are skipped, though the fish code below
                        // still runs for them.
                        if (x > -view.sampleStep) {
                            if (item.hasGround) {
                                // Consecutive frames with ground share one path that starts at the
                                // bottom of the strip where the run begins.
                                if (!trend) {
                                    startX = endX;
                                    view.path.reset();
                                    view.path.moveTo(endX, view.viewHeight);
                                    view.path.lineTo(endX, endY);
                                    trend = true;
                                }
                                // Each strip adds a vertical step from the newer frame's depth to
                                // this one's, then a flat top across the strip, so the ground edge
                                // is a staircase.
                                if (i != drawIndex) {
                                    view.path.lineTo(endX, y);
                                }
                                view.path.lineTo(x, y);
                                // The run is closed down to viewHeight and back to startX and
                                // filled when it reaches frame 0 or the left edge.
                                if (i == 0 || x <= 0) {
                                    view.path.lineTo(x, view.viewHeight);
                                    view.path.lineTo((float) startX, view.viewHeight);
                                    view.paint.setShader(view.groundShader);
                                    lockCanvas.drawPath(view.path, view.paint);
                                }
                            } else {
                                // A frame without ground first closes and fills any open ground
                                // run, then paints its own strip with a vertical gradient down to
                                // gradientDepth, cut off at viewHeight.
                                if (trend) {
                                    view.path.lineTo(endX, view.viewHeight);
                                    view.path.lineTo((float) startX, view.viewHeight);
                                    view.paint.setShader(view.groundShader);
                                    lockCanvas.drawPath(view.path, view.paint);
                                }
                                trend = false;
                                float bottomY = (item.gradientDepth * scale) + view.topMargin;
                                view.paint.setShader(new LinearGradient(0.0f, view.topMargin, 0.0f, bottomY, item.gradientColors, null, Shader.TileMode.CLAMP));
                                if (bottomY < view.viewHeight) {
                                    lockCanvas.drawRect(x, view.topMargin, endX, bottomY, view.paint);
                                } else {
                                    lockCanvas.drawRect(x, view.topMargin, endX, view.viewHeight, view.paint);
                                }
                            }
                        }
                        List<FishInfo> fishInfos = item.fishList;
                        if (view.showFish && fishInfos != null) {
                            view.paint.setShader(null);
                            view.paint.setColor(Color.WHITE);
                            view.paint.setTextSize(view.smallMargin);
                            for (FishInfo fishInfo : fishInfos) {
                                // fishModel 2 keeps only level 2 and up, fishModel 3 only level 3,
                                // and any other value shows every fish; the level then picks the
                                // icon: 2 medium, 3 big, anything else small.
                                if (view.fishModel != 2 || fishInfo.level >= 2) {
                                    if (view.fishModel != 3 || fishInfo.level >= 3) {
                                        Bitmap bitmap = view.smallFishBitmap;
                                        switch (fishInfo.level) {
                                            case 2:
                                                bitmap = view.mediumFishBitmap;
                                                break;
                                            case 3:
                                                bitmap = view.bigFishBitmap;
                                                break;
                                        }
                                        // The icon is centred vertically on the fish depth and
                                        // skipped once its top is at or below viewHeight.
                                        float height = ((fishInfo.depth * scale) + view.topMargin) - (bitmap.getHeight() / 2.0f);
                                        if (height < view.viewHeight) {
                                            // An icon crossing drawHeight is cropped to the part
                                            // left of it rather than scaled.
                                            if (bitmap.getWidth() + x > view.drawHeight) {
                                                lockCanvas.drawBitmap(bitmap, new Rect(0, 0, view.drawHeight - x, bitmap.getHeight()), new RectF(x, height, view.drawHeight, bitmap.getHeight() + height), view.paint);
                                            } else {
                                                lockCanvas.drawBitmap(bitmap, x, height, view.paint);
                                            }
                                            // The label is the depth in display units with one
                                            // decimal, centred over the icon 2 px above its top,
                                            // and left out when it would cross drawHeight.
                                            String format = String.format(Locale.getDefault(), "%.1f", Float.valueOf(view.toDisplayUnit(fishInfo.depth)));
                                            float measureText = view.paint.measureText(format);
                                            float width = x + ((bitmap.getWidth() - measureText) / 2.0f);
                                            if (width + measureText < view.drawHeight) {
                                                lockCanvas.drawText(format, width, height - 2.0f, view.paint);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        i--;
                        // The older frame's strip ends where this one starts.
                        endX = x;
                        endY = y;
                    }
                    // The wave view uses only the newest frame, with rows starting at
                    // waveStartIndex, or altStartIndex if that is 0, or scaleSplitIndex if both
                    // are 0.
                    if (view.showWaveView) {
                        view.paint.setShader(null);
                        view.paint.setColor(Color.WHITE);
                        view.path.reset();
                        view.gapPoints.clear();
                        FdFrameInfo item = view.frames.get(drawIndex);
                        int limitIndex = item.waveStartIndex;
                        if (limitIndex == 0) {
                            limitIndex = item.altStartIndex;
                            if (limitIndex == 0) {
                                limitIndex = item.scaleSplitIndex;
                            }
                        }
                        int count = item.sampleCount;
                        // topMargin cancels, so the pixel depth of sample count is split into
                        // count + 1 equal rows; row i2 is centred (i2 + 0.5) gaps below topMargin,
                        // so gap 10 puts sample 3 at 35 px, spanning 30 to 40.
                        float gap = (((item.depthAt(count) * scale) + view.topMargin) - view.topMargin) / (count + 1);
                        float y3 = gap / 2.0f;
                        float closeScale = item.waveScale;
                        float farScale = item.waveScale;
                        // Both scales come from waveScale; when it is 0 the view computes it for
                        // this frame and it is read again.
                        if (closeScale == 0.0f || farScale == 0.0f) {
                            view.computeFrameScale(item);
                            closeScale = item.waveScale;
                            farScale = item.waveScale;
                        }
                        // Samples above the threshold form closed shapes mirrored around xLimit
                        trend = false;
                        int i2 = limitIndex;
                        // Loops up to count inclusive, so samples must hold at least count + 1
                        // values.
                        while (i2 <= count) {
                            float value = item.samples[i2];
                            float nextValue = 0.0f;
                            int i3 = i2 + 1;
                            if (i3 <= count) {
                                nextValue = item.samples[i3];
                            }
                            // Indexes below scaleSplitIndex use farScale and the rest closeScale;
                            // the half width is capped at centerOffset so every shape stays within
                            // that distance of xLimit.
                            float f = i2 < item.scaleSplitIndex ? value * farScale : value * closeScale;
                            if (f > view.centerOffset) {
                                f = view.centerOffset;
                            }
                            float rightX = view.xLimit + f;
                            float leftX = view.xLimit - f;
                            float y2 = (i3 * gap) - y3;
                            float realY = y2 + view.topMargin;
                            // A run of samples at or above threshold becomes one closed shape: the
                            // right edge is traced downward while left-edge points, starting with
                            // the top point, are stored in gapPoints, then walked back in reverse
                            // when the next sample falls below threshold, closing at the top; a
                            // single-sample run is a diamond.
                            if (value >= item.threshold) {
                                if (!trend) {
                                    view.path.moveTo(view.xLimit, realY - y3);
                                    view.path.lineTo(rightX, realY);
                                    if (nextValue < item.threshold) {
                                        view.path.lineTo(view.xLimit, realY + y3);
                                        view.path.lineTo(leftX, realY);
                                        view.path.lineTo(view.xLimit, realY - y3);
                                    } else {
                                        view.gapPoints.add(Float.valueOf(view.xLimit));
                                        view.gapPoints.add(Float.valueOf(realY - y3));
                                        view.gapPoints.add(Float.valueOf(leftX));
                                        view.gapPoints.add(Float.valueOf(realY));
                                    }
                                } else {
                                    view.path.lineTo(rightX, realY);
                                    if (nextValue < item.threshold) {
                                        view.path.lineTo(view.xLimit, realY + y3);
                                        view.path.lineTo(leftX, realY);
                                        // Pairs are read backwards two at a time so each x stays
                                        // with its y.
                                        int j = view.gapPoints.size() - 2;
                                        while (j >= 0) {
                                            view.path.lineTo(view.gapPoints.get(j).floatValue(), view.gapPoints.get(j + 1).floatValue());
                                            j -= 2;
                                        }
                                    } else {
                                        view.gapPoints.add(Float.valueOf(leftX));
                                        view.gapPoints.add(Float.valueOf(realY));
                                    }
                                }
                                trend = true;
                            } else {
                                // A low sample drops the stored left-edge points so the next run
                                // starts fresh.
                                view.gapPoints.clear();
                                trend = false;
                            }
                            i2 = i3;
                        }
                        lockCanvas.drawPath(view.path, view.paint);
                    }
                    // The depth scale is drawn only when the view is at least half the screen's
                    // pixel height.
                    if (view.viewHeight >= view.getResources().getDisplayMetrics().heightPixels / 2) {
                        view.drawScale(lockCanvas, unit);
                    }
                }
                view.holder.unlockCanvasAndPost(lockCanvas);
            }
            // Decremented once per message 9, never below zero, whether or not a canvas was
            // obtained.
            if (view.pendingRequests > 0) {
                view.pendingRequests = view.pendingRequests - 1;
            }
        }
    }
}
