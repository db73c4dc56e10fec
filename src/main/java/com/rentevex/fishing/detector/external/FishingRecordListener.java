/*
 * Callback set for replaying a recording: load done, pause, end, batches of frames, and errors
 * with an int code.
 */
package com.rentevex.fishing.detector.external;

import java.util.List;

/**
 * 声纳记录回放的回调，都在主线程
 */
public interface FishingRecordListener {
    void onLoadFinish();

    void onPausePlay();

    void onFinishPlay();

    void onReceiveData(List<FishingDetectorData> dataList);

    void onError(int code);
}
