/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), a native renderer that can't load here: the map: it keeps what is added to it, its camera and its listeners, and the stand-in's touch entry points (click, longClick) call them as a tap would.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocationClient;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the map's state in memory with nothing drawn: each added shape goes into a list that is
 * also handed to the shape, and map type and buildings are only recorded. Camera updates apply at
 * once and call the listeners on the caller's thread. My-location fixes come from the
 * amap.location property on a main-looper timer.
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMultiPointClickListener {
        boolean onPointClick(MultiPointItem item);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    final List<MultiPointOverlay> overlays = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean buildings = true;
    private boolean loaded;
    private OnMapClickListener mapClick;
    private OnMapLongClickListener mapLongClick;
    private OnMarkerClickListener markerClick;
    private OnCameraChangeListener cameraChange;
    private OnMapLoadedListener mapLoaded;
    private OnMultiPointClickListener multiPointClick;
    private OnInfoWindowClickListener infoWindowClick;
    private InfoWindowAdapter infoWindowAdapter;
    private final List<OnCameraChangeListener> cameraChanges = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClicks = new ArrayList<>();
    private final List<OnMyLocationChangeListener> myLocationChanges = new ArrayList<>();
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private final Handler handler = new Handler(Looper.getMainLooper());

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void showBuildings(boolean show) {
        buildings = show;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, polylines);
        polylines.add(line);
        return line;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    public MultiPointOverlay addMultiPointOverlay(MultiPointOverlayOptions options) {
        MultiPointOverlay overlay = new MultiPointOverlay(options, overlays);
        overlays.add(overlay);
        return overlay;
    }

    /**
     * The markers on the map.
     */
    public List<Marker> getMapScreenMarkers() {
        // Copies every added marker, wherever it lies, whereas the SDK returns only those in the
        // visible area.
        return new ArrayList<>(markers);
    }

    /**
     * The lines on the map (stand-in).
     */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        if (cameraChange != null) {
            cameraChange.onCameraChange(camera);
            cameraChange.onCameraChangeFinish(camera);
        }
        for (OnCameraChangeListener l : new ArrayList<>(cameraChanges)) {
            l.onCameraChange(camera);
            l.onCameraChangeFinish(camera);
        }
    }

    /**
     * The stand-in moves at once, as moveCamera.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void addOnCameraChangeListener(OnCameraChangeListener l) {
        cameraChanges.add(l);
    }

    public void addOnMarkerClickListener(OnMarkerClickListener l) {
        markerClicks.add(l);
    }

    public void addOnMyLocationChangeListener(OnMyLocationChangeListener l) {
        myLocationChanges.add(l);
    }

    /**
     * A new style of type 1 (locate) moves the camera to the next fix.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        firstFix = true;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /**
     * While enabled, the map reports the phone at the place the setting amap.location gives (as the
     * location client does), at once and each interval of the style; type 1 (locate once) moves the
     * camera there on the first fix. Without the setting no fix comes.
     */
    public void setMyLocationEnabled(boolean enabled) {
        boolean was = myLocationEnabled;
        myLocationEnabled = enabled;
        handler.removeCallbacks(locationTick);
        if (enabled) {
            if (!was) firstFix = true;
            handler.post(locationTick);
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    private boolean firstFix;

    private final Runnable locationTick = new Runnable() {
        @Override
        public void run() {
            if (!myLocationEnabled) return;
            String setting = System.getProperty(AMapLocationClient.SETTING);
            if (setting != null) {
                String[] parts = setting.split(",");
                Location location = new Location("amap");
                try {
                    location.setLatitude(Double.parseDouble(parts[0].trim()));
                    location.setLongitude(Double.parseDouble(parts[1].trim()));
                } catch (RuntimeException badSetting) {
                    location = null;
                }
                if (location != null) {
                    if (firstFix && myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE) {
                        moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                    }
                    firstFix = false;
                    for (OnMyLocationChangeListener l : new ArrayList<>(myLocationChanges)) l.onMyLocationChange(location);
                }
            }
            handler.postDelayed(this, Math.max(1000, myLocationStyle.getInterval()));
        }
    };

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClick = l;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener l) {
        mapLongClick = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClick = l;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener l) {
        cameraChange = l;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener l) {
        mapLoaded = l;
        if (loaded && l != null) l.onMapLoaded();
    }

    public void setOnMultiPointClickListener(OnMultiPointClickListener l) {
        multiPointClick = l;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) {
        infoWindowClick = l;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    void loaded() {
        if (loaded) return;
        loaded = true;
        if (mapLoaded != null) mapLoaded.onMapLoaded();
    }


    // ---- the stand-in's touch entry points: what a tap on the map would call ----

    public void click(LatLng latLng) {
        if (mapClick != null) mapClick.onMapClick(latLng);
    }

    public void longClick(LatLng latLng) {
        if (mapLongClick != null) mapLongClick.onMapLongClick(latLng);
    }

    public boolean clickMarker(Marker marker) {
        boolean handled = markerClick != null && markerClick.onMarkerClick(marker);
        for (OnMarkerClickListener l : new ArrayList<>(markerClicks)) handled |= l.onMarkerClick(marker);
        return handled;
    }

    public void clickInfoWindow(Marker marker) {
        if (infoWindowClick != null) infoWindowClick.onInfoWindowClick(marker);
    }

    public boolean clickPoint(MultiPointItem item) {
        return multiPointClick != null && multiPointClick.onPointClick(item);
    }
}
