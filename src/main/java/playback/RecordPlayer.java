/*
 * Controls playback of a sonar record through a PlaybackManager, which must be assigned to manager
 * before use and is also what getManager returns for the inherited display setters. play and pause
 * start and stop the step task, and setProgreeBar connects a seek bar to the manager.
 */
package playback;

import android.widget.SeekBar;

import com.rentevex.fishing.detector.external.FishingRecordListener;

import java.io.File;

/**
 * 声纳记录播放
 */
public class RecordPlayer extends DetectorController {

    public PlaybackManager manager;

    @Override
    public DetectorManager getManager() {
        return manager;
    }

    /**
     * 设置播放回调
     */
    public void setFishingRecordListener(FishingRecordListener recordListener) {
        manager.recordListener = recordListener;
    }

    /**
     * 加载记录文件，
     */
    public boolean loadRecord(File file) {
        return manager.loadRecord(file);
    }

    /**
     * 播放
     */
    public boolean play() {
        PlaybackManager manager = this.manager;
        if (manager.playTask != null || null == manager.view) {
            return false;
        }
        int size = manager.view.getFrameListSize();
        if (size > 0) {
            int drawIndex = manager.view.getDrawIndex();
            // At the last frame playback restarts from -1, unless the record is too short for a
            // step. For example, 2 frames at speed 2 leave drawIndex at 1, which is below 2, so
            // play returns false.
            if (drawIndex == size - 1) {
                // 播放结束了
                if (drawIndex < manager.playSpeed) {
                    return false;
                }
                manager.view.setDrawIndex(-1);
            }
            manager.startPlayback();
            return true;
        }
        return false;
    }

    /**
     * 暂停
     */
    public boolean pause() {
        PlaybackManager manager = this.manager;
        if (manager.playTask != null) {
            manager.stopPlayback();
            return true;
        }
        return false;
    }

    /**
     * 设置播放速度
     */
    public void setPlaySpeed(int playSpeed) {
        manager.playSpeed = playSpeed;
    }

    /**
     * 设置进度条
     */
    public void setProgreeBar(SeekBar seekBar) {
        PlaybackManager manager = this.manager;
        manager.progressBar = seekBar;
        if (null != seekBar) {
            seekBar.setProgress(0);
            // Progress is reset to 0, and the manager receives the drag callbacks that seek and
            // pause playback.
            seekBar.setOnSeekBarChangeListener(manager);
        }
    }
}
