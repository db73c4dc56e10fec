/*
 * Checks that one sonar frame, fed through GpsDetectorManager into an attached
 * FishingDetectorSurfaceView, sets the view's depth scale. The default locale is German during the
 * test and is put back afterwards.
 */
package com.rentevex.fishing.detector.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.rentevex.fishing.detector.data.frame.FdFrameInfo;
import com.rentevex.fishing.detector.external.FishingDetectorSurfaceView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

import playback.GpsDetectorManager;

@RunWith(RobolectricTestRunner.class)
public class FdSonarSurfaceViewTest {
    /**
     * Taken when JUnit builds the test instance, so restore can put back the run's default;
     * otherwise the German locale would stay for later tests.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(locale);
    }

    @Test
    public void theDepthScaleFollowsTheFramesInAnyLocale() {
        Locale.setDefault(Locale.GERMANY); // formats 8.5 as "8,5"
        Application app = RuntimeEnvironment.getApplication();
        GpsDetectorManager manager = new GpsDetectorManager(app);
        FishingDetectorSurfaceView view = new FishingDetectorSurfaceView(app);
        manager.attachView(view);
        // Drives the holder callbacks in the platform's order: created, then changed with format 0
        // and a 1080×600 size.
        view.surfaceCreated(view.holder);
        view.surfaceChanged(view.holder, 0, 1080, 600);

        FdFrameInfo frame = new FdFrameInfo();
        frame.waveValues = new float[100];
        for (int i = 0; i < 100; i++) {
            // Samples 85 to 99 are at baseWaveValue and the rest at basePlantValue, so the first
            // strong return is at index 85, matching maxDepthPoint. 85 of 100 samples over a
            // depthRange of 10 gives the asserted 8.5 and 0.85.
            frame.waveValues[i] = i >= 85 ? 4000 : 100;
        }
        frame.basePlantValue = 100;
        frame.baseWaveValue = 4000;
        frame.depthRange = 10;
        frame.maxDepthPoint = 85;
        frame.isFinderDepth = true;
        frame.finish();
        manager.addFrames(Collections.singletonList(frame));

        assertEquals(0, view.drawIndex);
        assertEquals(8.5f, view.maxDepth, 0.001f);
        assertEquals(0.85f, frame.scaleDepth, 0.001f);
        view.surfaceDestroyed(view.holder);
    }
}
