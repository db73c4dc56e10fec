/*
 * Plays back a recorded sonar file: loadRecord runs a FileFrameReader on a two-thread executor,
 * and its results come back through FrameHandler to handleMessage. There frames are filtered,
 * adjusted by processFrame and appended to the sonar view. Drawing starts once more than 1000
 * frames have arrived or loading ends, whichever comes first. A PlaybackTask then sends step
 * messages that advance the draw index by playSpeed, while playFrames reports the frames passed,
 * moves the seek bar and sets the next step interval.
 */
package playback;

import android.os.Bundle;
import android.os.Message;
import android.widget.SeekBar;

import app.fishing.parse.FileFrameReader;
import app.fishing.parse.PlaybackTask;
import com.rentevex.fishing.detector.data.frame.FdFrameInfo;
import com.rentevex.fishing.detector.external.FishingDetectorData;
import com.rentevex.fishing.detector.external.FishingRecordListener;
import com.rentevex.fishing.detector.view.FdSonarSurfaceView;

import fishing.sonar.SonarDisplayControl;
import frame.FrameInfo;
import handler.FrameHandler;
import listener.FrameMessageListener;
import thread.PlaybackThreadFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PlaybackManager extends DetectorManager implements FrameMessageListener, SeekBar.OnSeekBarChangeListener {

    public ThreadPoolExecutor executor;
    public FrameHandler handler;

    public FileFrameReader loadTask;
    public FishingRecordListener recordListener;
    /**
     * 是否是播放中
     */
    public boolean playing;
    public PlaybackTask playTask;
    public SeekBar progressBar;
    public boolean loadComplete;
    /**
     * Number of frames each step moves the draw index forward, both while drawing starts and
     * during playback.
     */
    public int playSpeed = 2;

    @Override
    public void attachView(SonarDisplayControl view) {
        super.attachView(view);
        // 关闭基础模式与鱼报警
        if (null != view) {
            view.setBasicModel(false);
            view.setFishAlarm(false);
        }
    }

    /**
     * 数据加载完成，进行直接绘制
     */
    public final void stepForward() {
        loadComplete = true;
        if (null != view) {
            FdSonarSurfaceView sonarView = (FdSonarSurfaceView) view;
            int index = -1;
            // Only draws while surfaceState is below 2. Otherwise index stays -1 and playFrames
            // reports nothing, but loadComplete is still set and the listener is still told.
            if (sonarView.surfaceState < 2) {
                int lastIndex = sonarView.frames.size() - 1;
                int drawIndex = sonarView.drawIndex;
                if (drawIndex != lastIndex) {
                    // Advances by playSpeed and clamps to the last frame; drawIndex -1 with speed
                    // 2 and 1500 frames lands on 1.
                    sonarView.drawIndex = drawIndex + playSpeed;
                    if (sonarView.drawIndex > lastIndex) {
                        sonarView.drawIndex = lastIndex;
                    }
                    index = sonarView.drawIndex;
                    sonarView.prepareDraw();
                    sonarView.refreshDraw();
                    sonarView.drawFrame(sonarView.drawIndex);
                }
            }
            // The start index is exclusive: drawing starts from -1, so frames 0 through index are
            // reported.
            playFrames(-1, index);
        }
        if (null != recordListener) {
            recordListener.onLoadFinish();
        }
    }

    /**
     * 开始播放
     */
    public final void startPlayback() {
        playing = true;
        // The interval of 100 is only a starting value that playFrames replaces for each drawn
        // frame. executor and handler come from loadRecord, which must have run first.
        playTask = new PlaybackTask(handler, 100, true);
        executor.execute(playTask);
    }

    /**
     * 停止播放
     */
    public final void stopPlayback() {
        playing = false;
        if (null != playTask) {
            playTask.stopped = true;
            // remove only takes the task off the queue if it has not started; a task already
            // running is left to see its stopped flag.
            executor.remove(playTask);
            playTask = null;
        }
    }

    /**
     * 取消正在执行的任务
     */
    public final void cancelTasks() {
        stopPlayback();
        if (null != loadTask) {
            loadTask.stopRequested = true;
            executor.remove(loadTask);
            loadTask = null;
        }
        // Dropping every pending handler message keeps frames or steps queued by the cancelled
        // load or playback from being handled afterwards.
        if (null != handler) {
            // 移除任务
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && null != view) {
            FdSonarSurfaceView sonarView = (FdSonarSurfaceView) view;
            // seekTo must succeed before anything is reported; playFrames(progress - 1, progress)
            // then covers just the frame at progress.
            if (sonarView.surfaceState < 2 && sonarView.seekTo(progress)) {
                playFrames(progress - 1, progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // 拖动中停止播放
        if (playTask != null) {
            stopPlayback();
        }
        if (null != recordListener) {
            recordListener.onPausePlay();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks again to where the drag ended; this does not restart playback.
        if (null != view) {
            ((FdSonarSurfaceView) view).seekTo(seekBar.getProgress());
        }
    }

    /**
     * 加载记录文件，
     */
    public boolean loadRecord(File file) {
        // 清除数据
        if (null != view) {
            ((FdSonarSurfaceView) view).clearFrames();
        }
        // The frames are cleared before the file check, so a null or missing file still leaves the
        // view empty and returns false.
        if (file == null || !file.exists()) {
            return false;
        }
        if (executor == null || executor.isShutdown()) {
            PlaybackThreadFactory threadFactory = new PlaybackThreadFactory();
            // Two fixed threads and an unbounded queue let loading and playback run at the same
            // time. The executor and handler are created on the first load, or after detaching,
            // and reused afterwards, after cancelling earlier tasks.
            executor = new ThreadPoolExecutor(2, 2, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                    threadFactory);
            handler = new FrameHandler(this);
        } else {
            // An existing executor is reused after cancelling the previous load, playback and
            // queued messages.
            cancelTasks();
        }
        // 新记录重新等待首次绘制
        loadComplete = false;

        loadTask = new FileFrameReader(handler, file);
        // 不需要缓冲
        loadTask.setBuffering(false);
        executor.execute(loadTask);
        return true;
    }

    /**
     * 释放资源所有资源</p>
     * 如页面销毁时调用
     */
    @Override
    public void detachView() {
        // The view is cleared before cancelling, so nothing is drawn during teardown. The executor
        // is shut down afterwards.
        view = null;
        cancelTasks();
        if (null != executor) {
            executor.shutdownNow();
        }
        recordListener = null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        if (2 == msg.what) {
            // 解析出的帧数据
            Bundle bundle = msg.getData();
            List<FdFrameInfo> frameList = bundle.getParcelableArrayList("frameList");
            List<FdFrameInfo> list = new ArrayList<>();
            for (FdFrameInfo frame : frameList) {
                // Only valid frames with positive depth and extra data are kept. Each one goes
                // through processFrame before it is stored, so GPS coordinates are matched in the
                // order frames arrive.
                if (!frame.invalid && frame.depth > 0 && frame.extraData != null) {
                    processFrame(frame);
                    list.add(frame);
                }
                // 对数据修正
            }
            if (null != view) {
                ((FdSonarSurfaceView) view).frames.addAll(list);
                int size = view.getFrameListSize();
                // The first batch that pushes the total above 1000 starts drawing early, and
                // loadComplete stops this from repeating on later batches.
                if (!loadComplete && size > 1000) {
                    stepForward();
                }
            }
            // 设置进度条进度
            int size = 1;
            if (null != view) {
                size = view.getFrameListSize();
            }
            if (null != progressBar) {
                progressBar.setMax(size - 1);
            }
        } else if (3 == msg.what) {
            // 解析出错
            if (null != recordListener) {
                recordListener.onError(msg.arg1);
            }
        } else if (7 == msg.what) {
            // 加载结束
            executor.remove(loadTask);
            loadTask = null;
            // 判断如果未加载完成，则进行绘制
            if (!loadComplete) {
                stepForward();
            }
            if (null != view && view.getFrameListSize() == 0 && null != progressBar) {
                progressBar.setMax(0);
            }
        } else if (6 == msg.what) {
            // 播放下一步
            if (null != view) {
                // index is read before the step so playFrames(index, newIndex) reports every frame
                // passed over. If surfaceState is 2 or more, the draw index still advances but
                // newIndex stays -1 and nothing is reported.
                int index = view.getDrawIndex();
                FdSonarSurfaceView sonarView = (FdSonarSurfaceView) view;
                int newIndex = -1;
                int lastIndex = sonarView.frames.size() - 1;
                int drawIndex = sonarView.drawIndex;
                if (drawIndex != lastIndex) {
                    sonarView.drawIndex = drawIndex + playSpeed;
                    if (sonarView.drawIndex > lastIndex) {
                        sonarView.drawIndex = lastIndex;
                    }
                    if (sonarView.surfaceState < 2) {
                        newIndex = sonarView.drawIndex;
                        sonarView.prepareDraw();
                        sonarView.refreshDraw();
                        sonarView.drawFrame(sonarView.drawIndex);
                    }
                } else if (playing) {
                    stopPlayback();
                    if (null != recordListener) {
                        recordListener.onFinishPlay();
                    }
                }
                playFrames(index, newIndex);
            }
        }
    }

    /**
     * 数据处理
     */
    public void processFrame(FdFrameInfo frame) {
        // Plain playback keeps each frame's own position; GpsPlaybackManager fills it from GPS.
    }

    /**
     * Does nothing for an empty range such as (5, 5) or for a negative end. Needs a non-null view
     * whenever playTask or recordListener is set or playback is running, since frames are read
     * from it without a check.
     */
    public final void playFrames(int startIndex, int endIndex) {
        if (endIndex < 0 || startIndex >= endIndex) {
            return;
        }
        if (null != progressBar) {
            progressBar.setProgress(endIndex);
        }
        // 先设置播放时间
        if (null != playTask) {
            // 设置播放间隔
            FrameInfo frame = ((FdSonarSurfaceView) view).frames.get(endIndex);
            int interval = 100;
            // The step interval grows with the depth range of the end frame, using one of two
            // tables chosen by frequency. Frequency 1200 with range 30 gives 120, and frequency
            // 200 with range 50 gives 200; a range above 120 keeps 100 in either table.
            if (frame.frequency >= 1100) {
                if (frame.depthRange <= 14) {
                    interval = 100;
                } else if (frame.depthRange <= 18) {
                    interval = 105;
                } else if (frame.depthRange <= 26) {
                    interval = 110;
                } else if (frame.depthRange <= 36) {
                    interval = 120;
                } else if (frame.depthRange <= 42) {
                    interval = 125;
                } else if (frame.depthRange <= 50) {
                    interval = 135;
                } else if (frame.depthRange <= 61) {
                    interval = 150;
                } else if (frame.depthRange <= 73) {
                    interval = 160;
                } else if (frame.depthRange <= 86) {
                    interval = 200;
                } else if (frame.depthRange <= 102) {
                    interval = 215;
                } else if (frame.depthRange <= 120) {
                    interval = 235;
                }
            } else {
                if (frame.depthRange <= 24) {
                    interval = 120;
                } else if (frame.depthRange <= 36) {
                    interval = 140;
                } else if (frame.depthRange <= 60) {
                    interval = 200;
                } else if (frame.depthRange <= 120) {
                    interval = 400;
                }
            }
            playTask.interval = interval;
        }
        if (null != recordListener) {
            List<FishingDetectorData> list = new ArrayList<>();
            // Reports frames startIndex + 1 through endIndex, so a step from 10 to 12 delivers
            // frames 11 and 12 in one list.
            for (int i = startIndex + 1; i <= endIndex; i++) {
                FdFrameInfo frame = ((FdSonarSurfaceView) view).frames.get(i);
                list.add(toFishingData(frame));
            }
            recordListener.onReceiveData(list);
        }
        // Also ends playback when a seek or step lands on the final frame, so playback does not
        // wait for another step to notice the end.
        if (playing && endIndex == view.getFrameListSize() - 1) {
            stopPlayback();
            if (null != recordListener) {
                recordListener.onFinishPlay();
            }
        }

    }
}
