/*
 * Shows a satellite AMap with a rotating aircraft marker, a home marker, a circular safety fence
 * and the user's stored points, and forwards taps, long presses and marker clicks to whichever of
 * three mission objects is active. init() registers for EventBus events, builds the map, starts
 * device location, creates markers, overlays and the circle, then the missions, and finally the
 * LiveData observers. That order matters: markers, the circle and the missions all need aMap, and
 * the observers touch all of them. Other screens reach this map through SharedViewModel:
 * missionStatus picks the mission, showCircle and centerPosition drive the fence, and
 * showHistoryPoint reloads overlays from the local database.
 */
package com.telrolio.catchx.ui.fragment;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.blankj.utilcode.util.ScreenUtils;
import com.telrolio.catchx.BR;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.draggable.library.extension.ImageViewerHelper;
import com.telrolio.base.manager.PrefManager;
import com.telrolio.base.manager.UserManager;
import com.telrolio.base.ui.BaseHardwareFragment;
import com.telrolio.base.ui.DataBindingConfig;
import com.telrolio.base.utils.PointTagsUtils;
import com.telrolio.social.utils.TimeUtil;
import com.telrolio.catchx.R;
import com.telrolio.catchx.catchxlin.Define;
import com.telrolio.catchx.catchxlin.bean.CastPoint;
import com.telrolio.catchx.catchxlin.enumState.WORKSTAT;
import com.telrolio.catchx.catchxlin.mission.CastMission;
import com.telrolio.catchx.catchxlin.mission.MultiMission;
import com.telrolio.catchx.catchxlin.mission.RegionMission;
import com.telrolio.catchx.databinding.CatchxFragmentMapBinding;
import com.telrolio.catchx.domain.event.LocationEvent;
import com.telrolio.catchx.domain.event.SafeDistanceEvent;
import com.telrolio.catchx.global.Const;
import com.telrolio.catchx.ui.adapter.PointDetailAdapter;
import com.telrolio.catchx.ui.dialog.SingleDialog;
import com.telrolio.catchx.ui.viewmodel.MapViewModel;
import com.telrolio.catchx.ui.viewmodel.SharedViewModel;
import com.telrolio.database.TelrolioDatabase;
import com.telrolio.database.entity.PointEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * The generic binding type ties this fragment to catchx_fragment_map, which getDataBindingConfig
 * inflates with mViewModel bound to the layout variable vm.
 */
public class MapFragment extends BaseHardwareFragment<CatchxFragmentMapBinding> {

    private MapViewModel mViewModel;
    private SharedViewModel mShared;
    /**
     * Stays null until initMapView runs; every marker, overlay, circle and mission is created from
     * it, so those steps must come after initMapView.
     */
    private AMap aMap;

    /**
     * The fence circle; the showCircle observer sets its centre from centerPosition and its radius
     * from the stored safe distance.
     */
    private Circle mCircle;
    /**
     * The aircraft marker starts hidden at (0, 0) and becomes visible on the first uavCatchx
     * update.
     */
    private Marker mBoat;
    /**
     * The home marker stays hidden until showHome turns true, which happens whenever a home
     * position is posted.
     */
    private Marker mHome;

    //查询历史点
    private MultiPointOverlay mHistoryPointOverlay;
    //标记点
    private List<MultiPointOverlay> mMarkingPointsOverlay;
    //默认点
    private MultiPointOverlay mDefaultPointOverlay;

    private MapView mMapView;
    /**
     * A single inflated view, returned by the InfoWindowAdapter for every marker's info window.
     */
    private View infoWindow;

    private int radius = 300;

    /**
     * The three missions are built once in initMission; the missionStatus observer hands one of
     * them to mShared.mission, and the long-press handler calls them directly.
     */
    private CastMission mCastMission;

    private MultiMission mMultiMission;

    private RegionMission mRegionMission;

    private static final String TAG = "MapFragment";

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;

    @Override
    protected void initViewModel() {
        // mShared is scoped to the activity, so LiveData written by other fragments of the same
        // activity reaches these observers.
        mViewModel = getFragmentScopeViewModel(MapViewModel.class);
        mShared = getActivityScopeViewModel(SharedViewModel.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.catchx_fragment_map, BR.vm, mViewModel);
    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    protected void init() {
        // Registration is balanced by the unregister call in onDestroy, not in onDestroyView.
        EventBus.getDefault().register(this);
        initView();
        // Must run before initMarkers, initCircle and initMission, because all three dereference
        // aMap.
        initMapView();
        initLocation();
        initMarkers();
        initCircle();
        initMission();
        // Observers are attached last, so a LiveData value that is already set, and is delivered
        // as soon as the fragment is started, finds the markers, circle and missions in place.
        initObserver();
    }

    private void initView() {
        // Inflated without a parent, because the map SDK measures and draws this view itself when
        // an info window opens.
        infoWindow = LayoutInflater.from(getActivity()).inflate(R.layout.catchx_custom_info_window, null);
    }

    private void initMission() {
        // All missions share the same aMap and mShared, so they draw on one map and read the same
        // shared state.
        mCastMission = new CastMission(mContext, aMap, mShared);
        mMultiMission = new MultiMission(mContext, aMap, mShared);
        mRegionMission = new RegionMission(mContext, aMap, mShared);
    }

    /**
     * Holds the last successful fix; it stays null until the first fix, which
     * onEvent(LocationEvent) uses to decide whether to restart location.
     */
    private AMapLocation mLocation;

    /**
     * Cleared after the first successful fix, so the camera jumps to the device only once.
     */
    private boolean isFirst = true;

    private void initObserver() {
        mShared.uavCatchx.observe(this, uavCatchx -> {
            LatLng pos = uavCatchx.pos;
            Log.d(TAG, "yaw-->" + uavCatchx.yaw);
            mBoat.setPosition(pos);
            // Rotation is |360 − yaw|: yaw 90 gives 270 and yaw 0 gives 360, the same as 0.
            mBoat.setRotateAngle(Math.abs(360 - uavCatchx.yaw));
            mBoat.setVisible(true);
        });

        mShared.showCircle.observe(this, showCircle -> {
            if (showCircle) {
                // Assumes centerPosition is already set; the location listener sets it on every
                // fix while the circle is hidden.
                moveCamera(mShared.centerPosition.getValue(), 18);
                mCircle.setCenter(mShared.centerPosition.getValue());
                // The radius is read from preferences each time the circle is shown, so a changed
                // safe distance applies the next time showCircle turns true.
                mCircle.setRadius(PrefManager.getInstance().getCatchXSafeDistance());
                mCircle.setVisible(true);
            } else {
                mCircle.setVisible(false);
            }
        });

        mShared.showHistoryPoint.observe(this, show -> {
            // Hiding disables the history, default and all tag overlays; showing rebuilds every
            // overlay from the database through showHistoryPoints.
            if (!show) {
                mHistoryPointOverlay.setEnable(false);
                mDefaultPointOverlay.setEnable(false);
                if (mMarkingPointsOverlay != null && mMarkingPointsOverlay.size() > 0) {
                    for (MultiPointOverlay markingPointOverlay : mMarkingPointsOverlay) {
                        markingPointOverlay.setEnable(false);
                    }
                }
            } else {
                showHistoryPoints();
            }
        });

        mShared.missionStatus.observe(this, integer -> {
            // Statuses 1, 2 and 3 select the cast, multi and region mission and show the fence;
            // any other value changes neither.
            switch (integer) {
                case 1:
                    mShared.setShowCircle(true);
                    mShared.mission.setValue(mCastMission);
                    break;
                case 2:
                    mShared.setShowCircle(true);
                    mShared.mission.setValue(mMultiMission);
                    break;
                case 3:
                    mShared.setShowCircle(true);
                    mShared.mission.setValue(mRegionMission);
                    break;
            }
        });

        mShared.homePosition.observe(this, latLng -> {
            mHome.setPosition(latLng);
            // Posting a home position also forces the home marker to show.
            mShared.setShowHome(true);
        });

        mShared.showHome.observe(this, show -> {
            mHome.setVisible(show);
        });
    }

    private void initMarkers() {
        // The boat's zIndex of 5 keeps it above the home marker at 4; the centre anchor makes it
        // rotate about its middle.
        mBoat = aMap.addMarker(new MarkerOptions().position(new LatLng(0.0, 0.0)).zIndex(5)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.catchx_flying)))
                .anchor(0.5f, 0.5f).visible(false));

        mHome = aMap.addMarker(new MarkerOptions().position(new LatLng(0.0, 0.0)).zIndex(4)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.catchx_location_home)))
                .anchor(0.5f, 1.0f).visible(false));


        // This overlay holds the type 1 points built in showHistoryPoints.
        MultiPointOverlayOptions overlayOptions = new MultiPointOverlayOptions();
        overlayOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.catchx_history_point)));
        overlayOptions.anchor(0.5f, 1.0f);
        mHistoryPointOverlay = aMap.addMultiPointOverlay(overlayOptions);

        // 默认标记点
        mMarkingPointsOverlay = new LinkedList<>();
        // Builds 14 overlays, where index i uses the icon for tag id i + 1; showHistoryPoints
        // relies on the same mapping, so tag "3" lands in index 2. Tag ids outside "1" to "14" are
        // grouped there but never drawn.
        for (int i = 0; i < 14; i++) {
            MultiPointOverlayOptions markingPointOverlayOptions = new MultiPointOverlayOptions();
            markingPointOverlayOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), PointTagsUtils.getPointTagsResId(getActivity(), String.valueOf(i + 1)))));
            markingPointOverlayOptions.anchor(0.5f, 1.0f);
            mMarkingPointsOverlay.add(aMap.addMultiPointOverlay(markingPointOverlayOptions));
        }

        // 创建默认的点
        MultiPointOverlayOptions defaultPointOverlayOptions = new MultiPointOverlayOptions();

        // Type 4 points with an empty tagId use this overlay.
        defaultPointOverlayOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), com.telrolio.base.R.drawable.base_ic_tag_default)));
        defaultPointOverlayOptions.anchor(0.5f, 1.0f);
        mDefaultPointOverlay = aMap.addMultiPointOverlay(defaultPointOverlayOptions);
    }

    private void initLocation() {
        // Privacy consent is declared before the client is constructed, which the AMap location
        // SDK requires before it will create a client.
        AMapLocationClient.updatePrivacyShow(mContext, true, true);
        AMapLocationClient.updatePrivacyAgree(mContext, true);
        try {
            // The constructor is wrapped in try/catch; any exception is only printed.
            mLocationClient = new AMapLocationClient(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setGpsFirst(true);
        // Requests a fix every 10 000 ms, that is every 10 s, preferring GPS and accepting mock
        // locations.
        mLocationOption.setInterval(10000);
        mLocationOption.setMockEnable(true);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//启动定位
    }

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Only error code 0 counts as a fix; on any other code, mLocation keeps its previous
            // value.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息

                mLocation = amapLocation;
                //  用来判断展示的圆圈的具体位置
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                // While the fence is hidden, its centre follows the device and is saved to
                // preferences. Once the fence is shown, the centre is frozen, so the fence stays
                // where it was drawn.
                if (!mShared.showCircle.getValue()) {
                    mShared.setCenterPosition(latLng);
                    PrefManager.getInstance().setCatchXFenceCoordinates(latLng);
                }

                // 只有第一次定位成功时才移动相机
                if (isFirst) {
                    moveCamera(latLng, 18);
                    mShared.setCenterPosition(latLng);
                    isFirst = false;
                }

            }
        }

    };

    private void initMapView() {
        //获取地图对象
        mMapView = mBinding.getRoot().findViewById(R.id.map);
        // MapView needs onCreate with the saved state before getMap. Its other lifecycle calls are
        // forwarded in onResume, onPause, onDestroyView and onSaveInstanceState.
        mMapView.onCreate(mSavedInstanceState);
        aMap = mMapView.getMap();//获取初始化地图
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        // With rotate gestures off, the map stays north-up, matching the bearing of 0 that
        // moveCamera always sets.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        // 设置地图显示模式
        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A plain tap on the map closes any delete UI the active mission is showing.
                if (mShared.mission.getValue() != null) mShared.mission.getValue().dismissDelete();
            }
        });

        aMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                // Dispatches on missionStatus directly instead of through mShared.mission;
                // statuses other than 1 to 3 ignore the long press.
                int status = mShared.missionStatus.getValue();
                switch (status) {
                    case 1:
                        mCastMission.showLongClickDialog(latLng);
                        break;
                    case 2:
                        mMultiMission.showLongClickDialog(latLng);
                        break;
                    case 3:
                        mRegionMission.showLongClickDialog(latLng);
                        break;
                }
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Clicks are ignored unless the aircraft is connected and ready; returning true
                // still consumes them, so the SDK's default marker handling never runs.
                if (!Define.uavConnected)
                    return true;
                if (Define.getIns().workstat != WORKSTAT.WORK_READLY)
                    return true;
                if (marker.getObject() instanceof CastPoint) {
                    CastPoint castPoint = (CastPoint) marker.getObject();
                    // In cast mode, a point that already has selected warehouses opens the info
                    // window; clicking that window, in onInfoWindowClick, clears the selection. A
                    // point with none goes to the mission's click handler.
                    if (mShared.missionStatus.getValue() == 1) {
                        if (castPoint.getSwitch() != null && castPoint.getSwitch().size() > 0) {
                            marker.setSnippet("取消已选仓位");
                            marker.showInfoWindow();
                        } else {
                            mShared.mission.getValue().handleCastPointClick(castPoint);
                        }
                    } else {
                        // In multi and region modes, clicking a point asks to delete it.
                        mShared.mission.getValue().showDeleteDialog(castPoint);
                    }
                }

                return true;
            }
        });
        // 地图移动与缩放
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // 获取到地图中心点
                mShared.setScreenCenterPosition(cameraPosition.target);
            }
        });

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                //  初始化缩放级别
                changeZoom(18);
                aMap.showBuildings(false);
            }
        });

        aMap.setOnMultiPointClickListener(new AMap.OnMultiPointClickListener() {
            @Override
            public boolean onPointClick(MultiPointItem multiPointItem) {
                Object object = multiPointItem.getObject();
                if (object instanceof PointEntity) {
                    PointEntity pointEntity = (PointEntity) object;
                    // Type 1 points react only while connected and not in home mode. With the
                    // fence shown, the user can choose or delete the point; without it, the user
                    // can only delete it.
                    if (((PointEntity) object).type == 1) {
                        if (!Define.uavConnected)
                            return false;
                        if (mShared.homeMode.getValue()) {
                            toast(getResources().getString(R.string.catchx_point_no_select_point1));
                            return false;
                        }
                        if (mShared.showCircle.getValue()) {
                            showPointDetailDialog(multiPointItem);
                        } else {
                            showDeleteDialog(((PointEntity) object).key);
                        }
                        return true;
                    } else if (((PointEntity) object).type == 4) {
                        // Project the tapped point to screen pixels and move it left by one sixth
                        // of the screen width as measured at zoom 14, e.g. 180 px on a 1080 px
                        // screen, scaled to the current zoom. The shifted point
                        // becomes the camera centre, so the tapped point ends up right of centre,
                        // beside the left-gravity detail dialog.
                        LatLng oldLatLng = new LatLng(pointEntity.latitude, pointEntity.longitude);
                        // The camera is then set to zoom 14, so the offset is measured at the
                        // current zoom and scaled back. At zoom 16 on a 1080 px screen, the shift
                        // is 180 × 4 = 720 px, which becomes 180 px again after zooming to 14.
                        Projection projection = aMap.getProjection();
                        Point point = projection.toScreenLocation(oldLatLng);
                        // 将点向屏幕左侧平移1/6个屏幕宽度(按缩放级别14计算)
                        point.x = point.x - (int) ((ScreenUtils.getScreenWidth() / 6) * Math.pow(2, aMap.getCameraPosition().zoom - 14));
                        // 转换回经纬度
                        LatLng newLatLng = projection.fromScreenLocation(point);
                        // 移动相机位置
                        moveCamera(newLatLng, 14);
                        showSocialPointDetailDialog(pointEntity);
                    }

                }
                return true;
            }
        });

        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Info windows open only from the cast-mode branch above, so the marker object is
                // a CastPoint.
                CastPoint castPoint = (CastPoint) marker.getObject();
                List<CastPoint.Warehouse> warehouseList = castPoint.getSwitch();
                if (castPoint.getSwitch() != null && castPoint.getSwitch().size() > 0) {
                    for (CastPoint.Warehouse warehouse : warehouseList) {
                        // Clears the cast flag for each selected warehouse index before emptying
                        // the selection.
                        Define.castflag[warehouse.getIndex()] = false;
                    }
                }
                castPoint.getSwitch().clear();
                marker.hideInfoWindow();
                FrameLayout ll_base = (FrameLayout) LayoutInflater.from(mContext)
                        .inflate(R.layout.catchx_view_cast_point_view, null);
                ImageView castImg = (ImageView) ll_base.findViewById(R.id.cast_icon);
                TextView castDistTv = (TextView) ll_base.findViewById(R.id.cast_distance);
                // Restores the blue icon chosen by the point's index and shows its distance,
                // rendering the inflated view into the marker bitmap.
                castImg.setImageResource(Const.POINT_BLUE_SOURCE[castPoint.getIndex()]);
                castDistTv.setText(castPoint.getDistance());
                marker.setIcon(BitmapDescriptorFactory.fromView(ll_base));
            }
        });

        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning a full view here replaces the whole window frame, so getInfoContents
                // is not consulted.
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }

    private void showSocialPointDetailDialog(PointEntity pointEntity) {
        AnyLayer.dialog(getActivity())
                .backgroundDimDefault()
                .gravity(Gravity.LEFT)
                .contentView(R.layout.catchx_layout_point_detail)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        TextView detailTitle = layer.getView(R.id.detail_title);
                        TextView detailRemark = layer.getView(R.id.detail_remark);
                        TextView detailTime = layer.getView(R.id.detail_time);
                        LinearLayout locationLayout = layer.getView(R.id.location_layout);
                        TextView longitude = layer.getView(R.id.longitude);
                        TextView latitude = layer.getView(R.id.latitude);
                        RecyclerView recyclerView = layer.getView(R.id.detail_recycler);

                        // A point without a name shows its longitude and latitude in place of a
                        // title.
                        if (TextUtils.isEmpty(pointEntity.pointName)) {
                            longitude.setText(String.valueOf(pointEntity.longitude));
                            latitude.setText(String.valueOf(pointEntity.latitude));
                            locationLayout.setVisibility(View.VISIBLE);
                            detailTitle.setVisibility(View.GONE);
                        } else {
                            detailTitle.setText(pointEntity.pointName);
                            locationLayout.setVisibility(View.GONE);
                            detailTitle.setVisibility(View.VISIBLE);
                        }

                        detailRemark.setText(pointEntity.descriptions);
                        PointDetailAdapter mAdapter = new PointDetailAdapter(R.layout.catchx_item_point_detail);
                        mAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // Opens the full-screen viewer on the clicked picture, using the
                                // adapter's URL list.
                                ImageViewerHelper.INSTANCE.showImages(getActivity(), (List<String>) adapter.getData(), position, false);
                            }
                        });
                        recyclerView.setAdapter(mAdapter);
                        if (!TextUtils.isEmpty(pointEntity.pointPics)) {
                            // pointPics holds comma-separated URLs: "a.jpg,b.jpg" gives two items.
                            // An empty value hides the list.
                            String[] urls = pointEntity.pointPics.split(",");
                            recyclerView.setVisibility(View.VISIBLE);
                            mAdapter.setNewData(Arrays.asList(urls));
                        } else
                            recyclerView.setVisibility(View.GONE);
                        detailTime.setText(TimeUtil.formatPostTime(pointEntity.createTime));
                    }
                }).onClickToDismiss(R.id.detail_close)
                .show();
    }

    private void showHistoryPoints() {
        // Loads only the current user's points that the DAO returns as not deleted; the query runs
        // on the calling thread.
        List<PointEntity> pointEntities =
                TelrolioDatabase.getInstance(mContext).pointEntityDao().getNotDeletePointByUserId(UserManager.INSTANCE.getUserId());
        List<MultiPointItem> historyPoints = new ArrayList<>();
        List<MultiPointItem> defaultPoints = new ArrayList<>();
        HashMap<String, List<MultiPointItem>> markingPointMap = new HashMap<>();
        if (pointEntities != null && pointEntities.size() > 0) {
            // Type 1 points go to the history overlay. Type 4 points go to the default overlay
            // when tagId is empty, and otherwise into per-tag lists. Tags "2", "2" and "5" give
            // {"2": two items, "5": one item}, drawn by overlays 1 and 4.
            for (PointEntity pointEntity : pointEntities) {
                if (pointEntity.type == 1) {
                    LatLng latLng = new LatLng(pointEntity.latitude, pointEntity.longitude);
                    MultiPointItem item = new MultiPointItem(latLng);
                    item.setObject(pointEntity);
                    historyPoints.add(item);
                } else if (pointEntity.type == 4) {
                    LatLng latLng = new LatLng(pointEntity.latitude, pointEntity.longitude);
                    MultiPointItem item = new MultiPointItem(latLng);
                    item.setObject(pointEntity);
                    if (TextUtils.isEmpty(pointEntity.tagId)) {
                        defaultPoints.add(item);
                    } else if (markingPointMap.get(pointEntity.tagId) != null) {
                        markingPointMap.get(pointEntity.tagId).add(item);
                    } else {
                        List<MultiPointItem> itemList = new ArrayList<>();
                        itemList.add(item);
                        markingPointMap.put(pointEntity.tagId, itemList);
                    }
                }
            }
        }

        // setItems replaces each overlay's points, so reloading after a delete redraws the overlay
        // without the removed point.
        mDefaultPointOverlay.setItems(defaultPoints);
        mDefaultPointOverlay.setEnable(true);

        mHistoryPointOverlay.setItems(historyPoints);
        mHistoryPointOverlay.setEnable(true);

        if (mMarkingPointsOverlay != null && mMarkingPointsOverlay.size() > 0) {
            for (int i = 0; i < mMarkingPointsOverlay.size(); i++) {
                MultiPointOverlay overlay = mMarkingPointsOverlay.get(i);
                // Only tag overlays that have points in this load get new items and are enabled.
                if (markingPointMap.get(String.valueOf((i + 1))) != null) {
                    overlay.setItems(markingPointMap.get(String.valueOf((i + 1))));
                    overlay.setEnable(true);
                }

            }
        }
    }

    /**
     * Confirming sets status 3 on the point with this key, then reloads every overlay from the
     * database.
     */
    private void showDeleteDialog(String key) {
        SingleDialog.showDoubleDialog(mContext, getResources().getString(R.string.catchx_point_delete),
                getResources().getString(R.string.catchx_cancel), getResources().getString(R.string.catchx_delete),  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SingleDialog.disDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SingleDialog.disDialog();
                        TelrolioDatabase.getInstance(mContext).pointEntityDao().setPointStatus(3, key);
                        showHistoryPoints();
                    }
                });
    }

    /**
     * Offers three actions: cancel only dismisses, delete sets status 3 and reloads, and choose
     * adds the point's position to the active mission.
     */
    private void showPointDetailDialog(MultiPointItem multiPointItem) {

        SingleDialog.showOutAppDialog(mContext,
                mContext.getResources().getString(R.string.catchx_choose_point_operation),
                mContext.getResources().getString(R.string.catchx_choose_point),
                mContext.getResources().getString(R.string.catchx_delete),
                mContext.getResources().getString(R.string.catchx_cancel), "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SingleDialog.disDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SingleDialog.disDialog();
                        PointEntity pointEntity = (PointEntity) multiPointItem.getObject();
                        TelrolioDatabase.getInstance(mContext).pointEntityDao().setPointStatus(3, pointEntity.key);
                        showHistoryPoints();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SingleDialog.disDialog();
                        // A fresh random id for each call keeps mission points distinct, even when
                        // the same stored point is chosen twice.
                        String pointId = UUID.randomUUID().toString();
                        mShared.mission.getValue().addPoint(multiPointItem.getLatLng(), pointId);
                    }
                });
    }

    private void initCircle() {
        // The circle starts at a fixed coordinate until the showCircle observer moves it; a stroke
        // width of 0 means only the fill is drawn.
        LatLng tiananmen = new LatLng(29.808439, 121.548759);
        mCircle = aMap.addCircle(new CircleOptions().center(tiananmen).radius(PrefManager.getInstance().getCatchXSafeDistance())
                .strokeWidth(0).fillColor(getResources().getColor(R.color._5a04d252)));
    }

    private void showHistoryPointDialog(Marker marker) {
        // Of the three listeners, only the second acts: it removes the marker from the map. The
        // others just dismiss the dialog.
        SingleDialog.showOutAppDialog(mContext, "对点进行操作", "取消", "删除", "设置", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleDialog.disDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleDialog.disDialog();
                marker.remove();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleDialog.disDialog();
            }
        });
    }

    @Subscribe
    public void onEvent(LocationEvent event) {
        // With no fix yet, location is restarted and the camera is not moved; the next successful
        // fix moves it instead, through isFirst.
        if (mLocation == null) {
            mLocationClient.startLocation();
            return;
        }
        moveToUavLocation();
    }

    @Subscribe
    public void onEvent(SafeDistanceEvent event) {
    }

    private void moveToUavLocation() {
        // Picks the target in priority order: aircraft position, then home position, then the
        // device fix. The caller guarantees mLocation is non-null for the last case.
        LatLng latLng = null;
        if (mShared.uavCatchx.getValue() != null) {
            latLng = mShared.uavCatchx.getValue().pos;
        } else if (mShared.homePosition.getValue() != null) {
            latLng = mShared.homePosition.getValue();
        } else {
            latLng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
        }

        moveCamera(latLng, 18);
    }

    private void moveCamera(LatLng latLng, int zoom) {
        CameraUpdate update;
        // Tilt 30 and bearing 0 are applied on every call; the camera jumps without animation.
        CameraPosition position = new CameraPosition(latLng, zoom, 30, 0);
        update = CameraUpdateFactory.newCameraPosition(position);
        aMap.moveCamera(update);
    }

    // 取消定位功能(onDestroyView()时取消监听)
    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    //设置缩放级别
    private void changeZoom(int zoom) {
        CameraUpdate update;
        // zoomTo keeps the current camera target and changes only the zoom level.
        update = CameraUpdateFactory.zoomTo(zoom);
        aMap.moveCamera(update);
    }

    //执行地图加载周期
    @Override
    public void onResume() {
        super.onResume();
        // MapView pauses and resumes rendering only when these calls are forwarded to it.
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
        // Location stops when the view is destroyed, because its callbacks and markers belong to
        // this view.
        stopLocation();
        mMapView.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy to match the registration made in init.
        EventBus.getDefault().unregister(this);
    }

    //执行地图加载周期
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's own state into the same bundle that onCreate receives later.
        mMapView.onSaveInstanceState(outState);
    }

}
