/*
 * Shows a recorded log on a satellite map: it reads the log's frames from the database, hands them
 * to the activity-scoped SharedLogViewModel, and draws what that model emits as a green track, a
 * boat marker and a home marker. The steps in init must run in order, because the observers
 * dereference the markers and polyline, and those need aMap from initMapView. The home position is
 * pushed into the shared model only once the map has loaded, and the home observer then moves the
 * camera there. MapView lifecycle calls are forwarded from the fragment callbacks.
 */
package com.telrolio.catchx.ui.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.telrolio.catchx.BR;
import com.telrolio.base.ui.BaseHardwareFragment;
import com.telrolio.base.ui.DataBindingConfig;
import com.telrolio.catchx.R;
import com.telrolio.catchx.databinding.CatchxFragmentLogMapBinding;
import com.telrolio.catchx.ui.viewmodel.MapViewModel;
import com.telrolio.catchx.ui.viewmodel.SharedLogViewModel;
import com.telrolio.database.TelrolioDatabase;
import com.telrolio.database.entity.LogFrame;

import java.util.ArrayList;
import java.util.List;

public class CatchLogMapFragment extends BaseHardwareFragment<CatchxFragmentLogMapBinding> {

    private MapViewModel mViewModel;

    private MapView mMapView;
    private AMap aMap;
    private SharedLogViewModel mShared;

    private Marker mBoat;
    private Marker mHome;
    private Polyline mPolyline;

    private String logId;
    private double homeLatitude;
    private double homeLongitude;

    private List<LogFrame> mLogFrames;

    /**
     * The bundle keys here must match the ones initArgument reads back, so the fragment expects to
     * be built through this factory rather than the plain constructor.
     */
    public static CatchLogMapFragment newInstance(String logId, double homeLatitude, double homeLongitude) {
        CatchLogMapFragment fragment = new CatchLogMapFragment();

        Bundle bundle = new Bundle();
        bundle.putString("log_id", logId);
        bundle.putDouble("latitude", homeLatitude);
        bundle.putDouble("longitude", homeLongitude);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initViewModel() {
        mViewModel = getFragmentScopeViewModel(MapViewModel.class);
        mShared = getActivityScopeViewModel(SharedLogViewModel.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.catchx_fragment_log_map, BR.vm, mViewModel);
    }

    @Override
    protected void init() {
        // Arguments come first because initData queries by logId. The map comes before the markers
        // because addMarker needs aMap. Markers come before observers because each observer writes
        // to mBoat, mHome or mPolyline.
        initArgument();
        initMapView();
        initData();
        initMarkers();
        initObserver();
    }

    private void initArgument() {
        Bundle args = getArguments();
        logId = args.getString("log_id");
        homeLatitude = args.getDouble("latitude");
        homeLongitude = args.getDouble("longitude");
    }

    private void initData() {
        // The query runs synchronously on the calling thread during init. Its result is kept
        // locally and also pushed into the shared model, which feeds the logFrames observer below
        // and any other observer of the same activity-scoped model.
        mLogFrames = TelrolioDatabase.getInstance(getActivity()).logFrameDao().getPointList(logId);
        mShared.setLogFrames(mLogFrames);
    }

    private void initObserver() {
        // Each emitted frame moves the boat and turns it by abs(360 - direction). For example,
        // direction 90 gives 270 and direction 0 gives 360. The first frame also reveals the
        // marker, which starts hidden.
        mShared.logFrame.observe(getViewLifecycleOwner(), frame -> {
            LatLng point = new LatLng(frame.latitude, frame.longitude);
            mBoat.setPosition(point);
            mBoat.setRotateAngle(((float) Math.abs(360 - frame.direction)));
            mBoat.setVisible(true);
        });
        // This fires after onMapLoaded posts the home position, then centres the camera there at
        // zoom 15.
        mShared.homePosition.observe(getViewLifecycleOwner(), home -> {
            mHome.setPosition(home);
            mHome.setVisible(true);
            moveCamera(home, 15);
        });
        mShared.logFrames.observe(getViewLifecycleOwner(), frames -> {
            // A null or empty list leaves the previously drawn track unchanged rather than
            // clearing it.
            if (frames != null && frames.size() > 0) {
                List<LatLng> points = new ArrayList<>();
                for (LogFrame frame : frames) {
                    LatLng point = new LatLng(frame.latitude, frame.longitude);
                    points.add(point);
                }
                mPolyline.setPoints(points);
            }
        });
    }

    /**
     * Both markers start hidden at (0,0) and are revealed only by the observers. Anchor 0.5/0.5
     * centres each icon on its coordinate. The polyline starts with no points, is 8 wide and uses
     * opaque green ARGB.
     */
    private void initMarkers() {
        // boat
        mBoat = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(0, 0))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.catchx_flying)))
                .anchor(0.5f, 0.5f)
                .visible(false)
        );
        // home
        mHome = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(0, 0))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.catchx_location_home)))
                .anchor(0.5f, 0.5f)
                .visible(false)
        );
        // polyline
        mPolyline = aMap.addPolyline(new PolylineOptions()
                .width(8)
                .color(0xFF00FF00)
        );
    }

    private void initMapView() {
        mMapView = mBinding.map;
        // The MapView must receive onCreate with the saved state before getMap is used.
        // onSaveInstanceState below supplies that state on recreation.
        mMapView.onCreate(mSavedInstanceState);

        aMap = mMapView.getMap();
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }
        });

        // Deferring the home position until load means the home observer's camera move reaches a
        // ready map.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mShared.setHomePosition(new LatLng(homeLatitude, homeLongitude));
                aMap.showBuildings(false);
            }
        });
    }

    /**
     * The camera position is built from target, zoom, tilt 30 and bearing 0, so moveCamera(home,
     * 15) looks at home tilted 30 degrees with north up.
     */
    private void moveCamera(LatLng target, int zoom) {
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(
                        target,
                        zoom,
                        30,
                        0
                ));
        aMap.moveCamera(cameraUpdate);
    }

    /**
     * Only the zoom changes here; the target and tilt are kept.
     */
    private void changeZoom(int zoom){
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(zoom);
        aMap.moveCamera(cameraUpdate);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is torn down with the view, matching the view-lifecycle owner that scopes
        // the observers.
        mMapView.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
