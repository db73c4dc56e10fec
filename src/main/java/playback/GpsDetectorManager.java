/*
 * Handles each frame of a list passed to addFrames in order. It applies sensitivity, stamps the
 * newest GPS point on the frame and may log it as a fishing point, then appends it to the sonar
 * view's bounded frame list and draws it. It may also sound the alarm, and finally the listener
 * receives the frame converted by toFishingData. startRecord resets the fishing-point state that
 * logFishingPoint builds up, and logFishingPoint does nothing until startRecord has set
 * fishingFile.
 */
package playback;

import android.content.Context;
import android.media.MediaPlayer;

import com.rentevex.fishing.detector.data.frame.FdFrameInfo;
import com.rentevex.fishing.detector.external.FishingDetectorGpsData;
import com.rentevex.fishing.detector.external.FishingMapView;
import com.rentevex.fishing.detector.view.FdSonarSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 实时声纳加GPS：新帧按灵敏度找鱼、取最近的GPS位置，交给声纳view绘制与 listener；开着鱼报警时有鱼就响
 */
public class GpsDetectorManager extends SonarDetector {
    /** 实时显示保留的帧数（约5分钟） */
    public static final int MAX_LIVE_FRAMES = 3000;
    /**
     * addFrames reads only the last entry, as the position for every frame that arrives after it.
     */
    public List<FishingDetectorGpsData> gpsDataList = new ArrayList<>();
    /**
     * Frames already logged as fishing points. Only the last one is compared, to skip a repeated
     * position, and startRecord clears the list.
     */
    public List<FdFrameInfo> gpsFrames = new ArrayList<>();
    /**
     * Features joined by commas, without the surrounding FeatureCollection; null means no point
     * has been logged yet.
     */
    public String gpsLog;
    public File gpsFile;
    public FileOutputStream gpsOutputStream;
    public File fishingFile;
    public FishingMapView mapView;
    /**
     * Radius written for points from high-frequency frames. The record test sets 6 here and 12 for
     * low frequency, and reads 12 back.
     */
    public float highDepthRadius;
    public float lowDepthRadius;

    public GpsDetectorManager(Context context) {
        super(context);
    }

    public void addFrames(List<FdFrameInfo> frameList) {
        for (FdFrameInfo frame : frameList) {
            // Sensitivity is applied before drawing and conversion, so the view and the listener
            // both see the adjusted frame.
            frame.applySensitivity(sensitivity);
            if (!gpsDataList.isEmpty()) {
                FishingDetectorGpsData gps = gpsDataList.get(gpsDataList.size() - 1);
                frame.latitude = gps.getLatitude();
                frame.longitude = gps.getLongitude();
                // Logging runs after the position is set, because logFishingPoint compares
                // positions and writes them into the feature.
                logFishingPoint(frame);
            }
            if (view != null) {
                FdSonarSurfaceView sonarView = (FdSonarSurfaceView) view;
                sonarView.frames.add(frame);
                // Live frames beyond the last MAX_LIVE_FRAMES are dropped from the front.
                if (sonarView.frames.size() > MAX_LIVE_FRAMES) {
                    // For example, 3001 frames give removed = 1: frame 0 is dropped and drawIndex
                    // 10 becomes 9. A drawIndex already at 0 stays 0 through the max.
                    int removed = sonarView.frames.size() - MAX_LIVE_FRAMES;
                    sonarView.frames.subList(0, removed).clear();
                    sonarView.drawIndex = Math.max(0, sonarView.drawIndex - removed);
                }
                // Without a surface the frame is kept and drawn once the surface is there.
                if (sonarView.surfaceState < 2) {
                    // When surfaceState is below 2, the draw position jumps to the newest frame,
                    // and that frame is prepared and drawn at once.
                    sonarView.drawIndex = sonarView.frames.size() - 1;
                    sonarView.prepareDraw();
                    sonarView.refreshDraw();
                    sonarView.drawFrame(sonarView.drawIndex);
                }
                // The alarm needs both the view's fishAlarm setting and at least one fish in this
                // frame.
                if (sonarView.fishAlarm && !frame.fishList.isEmpty()) {
                    playAlarm(sonarView);
                }
            }
            if (listener != null) {
                // The listener is called for every frame, with or without a view or a GPS point.
                listener.onReceiveData(toFishingData(frame));
            }
        }
    }

    /**
     * 记录中，每到一个新的位置取一帧的水深作为钓点，整份钓点写入 fishingFile（GeoJSON，
     * 属性 depth 与 depthRadiusPx，FishingMapView 按它们画圈）。gpsLog 是已记的钓点。
     */
    public final void logFishingPoint(FdFrameInfo frame) {
        // A null fishingFile means no record is running. Frames with zero or negative depth give
        // no point.
        if (fishingFile == null || frame.depth <= 0) {
            return;
        }
        if (!gpsFrames.isEmpty()) {
            FdFrameInfo last = gpsFrames.get(gpsFrames.size() - 1);
            // Exact equality of the coordinates means that frames arriving between two GPS updates
            // yield a single point. This is why the record test expects far fewer features than
            // frames.
            if (last.latitude == frame.latitude && last.longitude == frame.longitude) {
                return;
            }
        }
        gpsFrames.add(frame);
        // The radius is picked per frame by its frequency, so one file can mix both radii.
        float radius = frame.highFreq ? highDepthRadius : lowDepthRadius;
        String feature = "{\"type\": \"Feature\", \"geometry\": {\"type\": \"Point\", \"coordinates\": ["
                + frame.longitude + ", " + frame.latitude + "]}, \"properties\": {\"depth\": " + frame.depth
                + ", \"depthRadiusPx\": " + radius + "}}";
        // The first point stays alone; the second makes "A,B", and so on.
        gpsLog = gpsLog == null ? feature : gpsLog + "," + feature;
        // The whole collection is rewritten on every point, so the file always holds complete
        // GeoJSON. A failed write is swallowed, and the next point rewrites the file again.
        try (FileOutputStream out = new FileOutputStream(fishingFile)) {
            out.write(("{\"type\": \"FeatureCollection\", \"features\": [" + gpsLog + "]}").getBytes());
        } catch (Exception e) {
        }
    }

    public final void playAlarm(FdSonarSurfaceView sonarView) {
        // The player is created once per view, and only when an alarm resource id was set. If
        // MediaPlayer.create returns null, no sound plays.
        if (sonarView.alarmPlayer == null && sonarView.alarmResId != 0) {
            sonarView.alarmPlayer = MediaPlayer.create(context, sonarView.alarmResId);
        }
        // A sound that is still playing is not restarted, so a run of fish frames does not stack
        // alarms.
        if (sonarView.alarmPlayer != null && !sonarView.alarmPlayer.isPlaying()) {
            sonarView.alarmPlayer.start();
        }
    }

    /**
     * 开始记录：声纳原始数据写入 roundFile（须已存在），GPS点写入 gpsDataFile（须已存在），
     * 钓点写入 fishingDataFile
     */
    public boolean startRecord(File roundFile, File gpsDataFile, File fishingDataFile) {
        gpsFile = gpsDataFile;
        // The GPS stream and the fishing-point state are reset so that a new record never
        // continues the previous one.
        gpsOutputStream = null;
        fishingFile = fishingDataFile;
        gpsLog = null;
        gpsFrames.clear();
        // Returns false while the service is not bound or has no sonarTask. Otherwise the result
        // comes from openRecordFile on the raw-data file.
        return binder != null && binder.service.sonarTask != null && binder.service.sonarTask.openRecordFile(roundFile);
    }
}
