/*
 * Callback set for a live sonar session: connection, opening and closing, frequency changes, each
 * data frame, and errors with an int code.
 */
package com.rentevex.fishing.detector.external;

/**
 * 实时声纳的回调，都在主线程
 */
public interface FishingDetectorListener {
    void onSonarConnected();

    void onSonarDisConnected(int code);

    void onSonarOpened();

    void onSonarClosed();

    void onReceiveData(FishingDetectorData fishingDetectorData);

    void onHighFreq();

    void onLowFreq();

    void onError(int code);
}
