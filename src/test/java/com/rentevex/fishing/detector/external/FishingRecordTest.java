/*
 * End-to-end checks of live recording and replay under Robolectric. setUp starts a SonarDevice,
 * writes its port under sonar_port, and makes bindService return the real FishingDetectorService
 * binder. recordRun connects a FishingDetectorManager, starts a record, and adds a GPS point per
 * step until 25 frames arrive. The tests then read the written files, replay them through
 * FishingRecordManager with a seek bar, check GPS matching by time, and load depth layers onto a
 * map style. waitFor and step interleave main-looper draining with short sleeps so background
 * threads can progress.
 */
package com.rentevex.fishing.detector.external;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.widget.SeekBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.rentevex.fishing.detector.data.frame.FdFrameInfo;
import com.rentevex.fishing.detector.service.FishingDetectorService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import playback.GpsPlaybackManager;
import sonar.SonarDevice;

@RunWith(RobolectricTestRunner.class)
public class FishingRecordTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private SonarDevice sonar;
    private File round, gps, fishing;
    private final List<FishingDetectorGpsData> points = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        // The port comes from getPort and is stored below, so the detector connects to this
        // device.
        sonar = new SonarDevice(0, 1100);
        app.getSharedPreferences("fishing_detector", Context.MODE_PRIVATE).edit().putInt("sonar_port", sonar.getPort()).commit();
        // The service is created through Robolectric, and its binder is handed to every
        // bindService call for that component.
        IBinder binder = Robolectric.buildService(FishingDetectorService.class).create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FishingDetectorService.class), binder);
        // The raw and GPS files are created beforehand, because startRecord expects both to exist;
        // the fishing file is left for the recorder to create.
        round = dir.newFile("round.dat");
        gps = dir.newFile("gps.json");
        fishing = new File(dir.getRoot(), "fishing.geojson");
    }

    @After
    public void tearDown() throws IOException {
        sonar.close();
    }

    private static void waitFor(String what, BooleanSupplier check) throws InterruptedException {
        // Ten seconds at most. Each round drains the main looper, then sleeps 20 ms so reader
        // threads can deliver more data.
        long end = System.currentTimeMillis() + 10000;
        while (!check.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            step();
        }
    }

    private static void step() throws InterruptedException {
        // Messages posted from background threads run only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    private static FishingDetectorGpsData point(long time, double lat, double lon) {
        FishingDetectorGpsData p = new FishingDetectorGpsData();
        p.setTimeMillis(time);
        p.setLatitude(lat);
        p.setLongitude(lon);
        return p;
    }

    /** Records 25 live frames from the stand-in sonar, a GPS point every 20 ms; returns them. */
    private List<FishingDetectorData> recordRun() throws InterruptedException {
        FishingDetectorManager detector = new FishingDetectorManager(app);
        List<FishingDetectorData> live = new ArrayList<>();
        detector.setFishingDetectorListener(new LiveListener() {
            @Override
            public void onReceiveData(FishingDetectorData data) {
                live.add(data);
            }
        });
        // The low radius differs from the high one, so the value found in the features shows which
        // frequency the frames used.
        detector.setLowDepthRadius(12);
        detector.setHighDepthRadius(6);
        // No keep-alive, so a quiet connection does not end the run with error 10006.
        detector.connect(false);
        // Live frames must arrive before recording starts, so the firmware and start commands are
        // known when the file is opened.
        waitFor("the sonar's frames", () -> !live.isEmpty());
        assertTrue(detector.startRecord(round, gps, fishing));
        // From here on, only frames produced during the record are counted.
        live.clear();
        while (live.size() < 25) {
            // Each point moves by 1e-5 degrees. Every GPS update is therefore a new position, and
            // logFishingPoint adds a feature for it.
            FishingDetectorGpsData p = point(System.currentTimeMillis(), 30 + points.size() * 1e-5, 120 + points.size() * 1e-5);
            detector.addGpsData(p);
            points.add(p);
            step();
            // Caps the run at 500 steps in case frames stop arriving.
            assertTrue("timed out recording", points.size() < 500);
        }
        // Tears down the live screen, which stops the sonar and unbinds the service.
        detector.onDestroy();
        return live;
    }

    @Test
    public void aLiveRunIsRecordedIntoItsFilesWithItsGpsPoints() throws Exception {
        List<FishingDetectorData> live = recordRun();
        // the record starts with the firmware and start commands that replaying it needs
        byte[] head = Arrays.copyOf(Files.readAllBytes(round.toPath()), 14);
        byte[] expected = new byte[14];
        System.arraycopy(SonarDevice.command(5, 1100), 0, expected, 0, 7);
        System.arraycopy(SonarDevice.command(1, 1), 0, expected, 7, 7);
        assertArrayEquals(expected, head);
        // The GPS file is left open-ended, so the test appends the closing bracket and brace
        // before parsing the "data" array.
        JsonArray track = JsonParser.parseString(new String(Files.readAllBytes(gps.toPath())) + "]}")
                .getAsJsonObject().getAsJsonArray("data");
        // One track entry per GPS point added, in the same order.
        assertEquals(points.size(), track.size());
        assertEquals(points.get(3).getLatitude(), track.get(3).getAsJsonObject().get("latitude").getAsDouble(), 0);
        // the live frames carry the position, and the run's depth points are GeoJSON for the map
        FishingDetectorData last = live.get(live.size() - 1);
        // The last live frame carries the device's depth of about 8.5 m.
        assertEquals(8.5f, last.getDepth(), 0.1f);
        JsonArray features = JsonParser.parseString(new String(Files.readAllBytes(fishing.toPath())))
                .getAsJsonObject().getAsJsonArray("features");
        // Positions repeat between GPS updates, so the 25 frames give fewer features, but more
        // than five.
        assertTrue(features.size() > 5);
        JsonObject feature = features.get(0).getAsJsonObject();
        assertEquals("Point", feature.getAsJsonObject("geometry").get("type").getAsString());
        assertEquals(8.5f, feature.getAsJsonObject("properties").get("depth").getAsFloat(), 0.1f);
        // 12 is the low-frequency radius set in recordRun.
        assertEquals(12f, feature.getAsJsonObject("properties").get("depthRadiusPx").getAsFloat(), 0);
    }

    @Test
    public void theRecordedRunReplaysWithItsFramesAndTheClosestGpsPoints() throws Exception {
        List<FishingDetectorData> live = recordRun();
        FishingRecordManager player = new FishingRecordManager();
        FishingDetectorSurfaceView view = new FishingDetectorSurfaceView(app);
        player.setFishingDetectorView(view);
        // A 1080 by 600 surface is simulated, so the view can draw during replay.
        view.surfaceCreated(view.holder);
        view.surfaceChanged(view.holder, 0, 1080, 600);
        SeekBar bar = new SeekBar(app);
        player.setProgreeBar(bar);
        PlayListener events = new PlayListener();
        player.setFishingRecordListener(events);

        // Loading is asynchronous; onLoadFinish sets loaded.
        assertTrue(player.loadRecord(round, gps));
        waitFor("the record", () -> events.loaded);
        List<FdFrameInfo> frames = view.frames;
        // Frames written around the start or end of the record may differ in number from the live
        // ones, so only a lower bound is checked.
        assertTrue(frames.size() >= 20);
        // The seek bar spans frame indexes 0 to size - 1.
        assertEquals(frames.size() - 1, bar.getMax());
        // the first draw reports frames 0 and 1 (speed 2)
        assertEquals(frames.get(0).timeMillis, events.reports.get(0).get(0).getTimeMillis());
        assertEquals(2, events.reports.get(0).size());
        int same = 0;
        for (FdFrameInfo frame : frames) {
            for (FishingDetectorData d : live) {
                // A replayed frame matches a live one when its time, depth and temperature are all
                // equal.
                if (d.getTimeMillis() == frame.timeMillis && d.getDepth() == frame.depth && d.getTemp() == frame.temperature) {
                    same++;
                }
            }
            FishingDetectorGpsData closest = points.get(0);
            for (FishingDetectorGpsData p : points) {
                // The expected position is the GPS point nearest in time, with ties going to the
                // earlier point.
                if (Math.abs(p.getTimeMillis() - frame.timeMillis) < Math.abs(closest.getTimeMillis() - frame.timeMillis)) {
                    closest = p;
                }
            }
            assertEquals(closest.getLatitude(), frame.latitude, 0);
            assertEquals(closest.getLongitude(), frame.longitude, 0);
        }
        // the last frames may have been written as the run stopped, after the live screen let go
        assertTrue(same >= frames.size() - 2);

        assertTrue(player.play());
        waitFor("playing", () -> events.reports.size() >= 3);
        assertTrue(player.pause());
        step(); // a step already on its way
        int reported = events.reports.size();
        Thread.sleep(300);
        step();
        assertEquals(reported, events.reports.size());
        // Every report covers two frames, so after 3 reports frames 0 to 5 have been drawn, and
        // drawIndex is 2 * 3 - 1 = 5.
        assertEquals(2 * reported - 1, view.getDrawIndex());

        player.setPlaySpeed(5);
        assertTrue(player.play());
        waitFor("a faster step", () -> events.reports.size() > reported);
        // At speed 5 the next report holds five frames, starting right after the last drawn one.
        // With 3 earlier reports, these are frames 6 to 10, and the fifth is frame 2 * 3 + 4.
        assertEquals(5, events.reports.get(reported).size());
        assertEquals(frames.get(2 * reported + 4).timeMillis, events.reports.get(reported).get(4).getTimeMillis());

        // dragging the seek bar pauses and shows the frame it points at
        player.manager.onStartTrackingTouch(bar);
        // Touching the bar pauses playback, and the listener hears of it.
        assertTrue(events.paused);
        assertFalse(player.manager.playing);
        // Moving to 3 draws that single frame and reports only it.
        player.manager.onProgressChanged(bar, 3, true);
        assertEquals(3, view.getDrawIndex());
        List<FishingDetectorData> seek = events.reports.get(events.reports.size() - 1);
        assertEquals(1, seek.size());
        assertEquals(frames.get(3).timeMillis, seek.get(0).getTimeMillis());

        player.setPlaySpeed(10);
        assertTrue(player.play());
        waitFor("the end", () -> events.finished);
        // Playback ends with the bar at the last index.
        assertEquals(frames.size() - 1, bar.getProgress());
        player.onDestroy();
    }

    @Test
    public void aRecordWithoutItsGpsFileKeepsNoTrackOfTheOneBefore() throws Exception {
        // The record is written by hand: the firmware command, the start command, then three
        // rounds of the device's data frames 20 ms apart, which replay as three frames.
        try (FileOutputStream out = new FileOutputStream(round)) {
            out.write(SonarDevice.command(5, 1100));
            out.write(SonarDevice.command(1, 1));
            for (int i = 0; i < 3; i++) {
                for (byte[] frame : sonar.dataFrames()) {
                    out.write(frame);
                }
                Thread.sleep(20);
            }
        }
        try (FileOutputStream out = new FileOutputStream(gps)) {
            // Written open-ended, in the same form as the recorder's GPS file.
            out.write(("{\"data\": [{\"timeMillis\": " + System.currentTimeMillis() + ", \"latitude\": 30.5, \"longitude\": 120.5}").getBytes());
        }
        FishingRecordManager player = new FishingRecordManager();
        FishingDetectorSurfaceView view = new FishingDetectorSurfaceView(app);
        player.setFishingDetectorView(view);
        PlayListener events = new PlayListener();
        player.setFishingRecordListener(events);
        assertTrue(player.loadRecord(round, gps));
        waitFor("the record", () -> events.loaded);
        // The one GPS point is close enough in time to give the first frame its position.
        assertEquals(30.5, view.frames.get(0).latitude, 0);

        events.loaded = false;
        // The second load points at a GPS file that does not exist.
        assertTrue(player.loadRecord(round, new File(dir.getRoot(), "missing.json")));
        waitFor("the second record", () -> events.loaded);
        assertEquals(3, view.frames.size());
        // The frames now carry 91.0, the latitude the next test shows for a frame with no GPS
        // point near enough. The track of the first load is therefore not reused.
        assertEquals(91.0, view.frames.get(0).latitude, 0);
        player.onDestroy();
    }

    @Test
    public void aFrameTakesTheGpsPointClosestInTimeWithinASecond() {
        GpsPlaybackManager manager = new GpsPlaybackManager();
        // Points at 4200, 4900, 5300 and 9000 ms, with latitudes 1 to 4.
        manager.gpsList = new ArrayList<>(Arrays.asList(point(4200, 1, 1), point(4900, 2, 2), point(5300, 3, 3), point(9000, 4, 4)));
        FdFrameInfo frame = new FdFrameInfo();
        frame.timeMillis = 5000;
        manager.processFrame(frame);
        // At 5000 ms, 4900 is 100 ms away and 5300 is 300 ms away, so latitude 2 wins.
        assertEquals(2, frame.latitude, 0);
        FdFrameInfo later = new FdFrameInfo();
        later.timeMillis = 7000; // 5300 and 9000 lie more than 1010 ms away
        manager.processFrame(later);
        assertEquals(91.0, later.latitude, 0);
        FdFrameInfo exact = new FdFrameInfo();
        exact.timeMillis = 9000;
        // An exact time match at 9000 takes point 4.
        manager.processFrame(exact);
        assertEquals(4, exact.latitude, 0);
    }

    @Test
    public void mapRecordsAreDepthLayersBelowTheGivenLayerAndCanBeRemoved() throws Exception {
        FishingMapView mapView = new FishingMapView(app);
        FishingRecordManager records = new FishingRecordManager();
        records.setFishingMapView(mapView);
        Style[] style = {null};
        mapView.getMapAsync(map -> {
            // The callback runs only once the main looper is idled below, which fills style[0].
            records.initBoxMap(map, map.getStyle());
            style[0] = map.getStyle();
        });
        shadowOf(Looper.getMainLooper()).idle();
        // A layer that the record layers must be placed beneath.
        style[0].addLayer(new CircleLayer("labels", "base"));
        File a = dir.newFile("a.geojson");
        File b = dir.newFile("b.geojson");
        String json = "{\"type\": \"FeatureCollection\", \"features\": [{\"type\": \"Feature\", \"geometry\": {\"type\": \"Point\", "
                + "\"coordinates\": [120.5, 30.5]}, \"properties\": {\"depth\": 8.5, \"depthRadiusPx\": 12}}]}";
        Files.write(a.toPath(), json.getBytes());
        Files.write(b.toPath(), json.getBytes());

        // The missing file in the middle is skipped without an id. The files that load get 10001
        // and 10002, in order, and 40 is the depth at the far end of the colour scale.
        List<Integer> ids = records.loadMapRecord(Arrays.asList(a, new File(dir.getRoot(), "none"), b), 40, "labels");
        assertEquals(Arrays.asList(10001, 10002), ids);
        // Each new layer goes directly beneath "labels", so the layers keep their load order above
        // it.
        assertEquals(Arrays.asList("layer-points-10001", "layer-points-10002", "labels"), layerIds(style[0]));
        // The second source belongs to b and reads it from the file's absolute path.
        GeoJsonSource source = (GeoJsonSource) style[0].sources.get(1);
        assertEquals("source-points-10002", source.getId());
        assertEquals(b.getAbsoluteFile(), new File(source.uri));
        CircleLayer layer = (CircleLayer) style[0].layers.get(0);
        assertEquals("source-points-10001", layer.sourceId);
        // eight colours by depth, from red at 40/8 = 5 m to blue at 40 m
        String colour = layer.properties.get("circle-color").toString();
        assertTrue(colour, colour.startsWith("[\"interpolate\", [\"exponential\", 1], [\"get\", \"depth\"], 5.0, [\"rgb\", 255, 0, 0]"));
        assertTrue(colour, colour.endsWith("40.0, [\"rgb\", 0, 0, 255]]"));

        // Removes only the layer for 10001 and leaves 10002 in place.
        assertTrue(records.removeMapLayers(Arrays.asList(10001)));
        assertEquals(Arrays.asList("layer-points-10002", "labels"), layerIds(style[0]));
        // Reset removes every record layer and source, and the app's own layer stays.
        assertTrue(records.resetMapView());
        assertEquals(Arrays.asList("labels"), layerIds(style[0]));
        assertTrue(style[0].sources.isEmpty());
    }

    private static List<String> layerIds(Style style) {
        List<String> ids = new ArrayList<>();
        for (Layer layer : style.layers) {
            ids.add(layer.getId());
        }
        return ids;
    }

    /**
     * Records the load, pause and finish callbacks as flags, plus each reported list of frames,
     * for the replay assertions.
     */
    private static class PlayListener implements FishingRecordListener {
        boolean loaded, paused, finished;
        final List<List<FishingDetectorData>> reports = new ArrayList<>();

        @Override
        public void onLoadFinish() {
            loaded = true;
        }

        @Override
        public void onPausePlay() {
            paused = true;
        }

        @Override
        public void onFinishPlay() {
            finished = true;
        }

        @Override
        public void onReceiveData(List<FishingDetectorData> dataList) {
            reports.add(dataList);
        }

        @Override
        public void onError(int code) {
            // Any error reported during replay fails the test at once.
            throw new AssertionError("error " + code);
        }
    }

    /**
     * No-op callbacks, so recordRun's anonymous listener only needs to override onReceiveData.
     */
    private abstract static class LiveListener implements FishingDetectorListener {
        @Override
        public void onSonarConnected() {
        }

        @Override
        public void onSonarDisConnected(int code) {
        }

        @Override
        public void onSonarOpened() {
        }

        @Override
        public void onSonarClosed() {
        }

        @Override
        public void onHighFreq() {
        }

        @Override
        public void onLowFreq() {
        }

        @Override
        public void onError(int code) {
        }
    }
}
