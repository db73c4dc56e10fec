/*
 * Builds and runs a multi-point flight mission from points the user places on an AMap map. The
 * user can place up to ten points, each within a safe distance of the map centre. Each point is
 * drawn as a numbered marker labelled with its distance from the previous point, joined by white
 * lines starting at home, with a red line from home to the last point. Each point is also saved to
 * the local database. createMission turns the points into MAVLink mission items, sendMissionCount
 * announces how many there are, and reachedWP watches progress. runMiss, rtl, stopMission and
 * continueMission send commands through Define, chaining on acknowledgement callbacks. The point
 * list, marker list, line list and the `last` anchor are kept in step by addPoint, reDrawLine and
 * checkUI.
 */
package com.telrolio.catchx.catchxlin.mission;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.blankj.utilcode.util.ToastUtils;
import com.telrolio.base.manager.PrefManager;
import com.telrolio.base.manager.UserManager;
import com.telrolio.catchx.R;
import com.telrolio.catchx.catchxlin.Define;
import com.telrolio.catchx.catchxlin.FlyConfig;
import com.telrolio.catchx.catchxlin.MissInc;
import com.telrolio.catchx.catchxlin.ack.IMavlinkAck;
import com.telrolio.catchx.catchxlin.bean.CastPoint;
import com.telrolio.catchx.catchxlin.enumState.WORKFLAG;
import com.telrolio.catchx.catchxlin.enumState.WORKSTAT;
import com.telrolio.catchx.global.Const;
import com.telrolio.catchx.ui.dialog.SingleDialog;
import com.telrolio.catchx.ui.viewmodel.SharedViewModel;
import com.telrolio.catchx.utils.ConverterUtil;
import com.telrolio.database.TelrolioDatabase;
import com.telrolio.database.entity.PointEntity;
import com.telrolio.mavlink.catchxMavlink.common.msg_mission_count;
import com.telrolio.mavlink.catchxMavlink.common.msg_mission_item_int;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class MultiMission implements MissInc{
    private AMap mMap;
    private SharedViewModel mShared;
    /**
     * Ordered point list: each point's index is kept equal to its list position, assigned in
     * addPoint and renumbered in reDrawLine, because removal and icon choice both use that index.
     */
    private List<CastPoint> mCastPoints;
    //地图上所有的marker
    private List<Marker> mCastMarkers;
    //地图上所有的廊道线
    private List<Polyline> mCastPolyLines;
    //连接home点和最后一个标记点
    private Polyline returnPolyline;
    /**
     * These three view fields are replaced on every drawPoint call, so they always refer to the
     * layout of the most recently drawn marker.
     */
    private TextView mCastDistance;
    private View mCastView;
    private ImageView mCastIcon;
    private Context mContext;
    /**
     * Start point for the next point's distance label: home while the list is empty, otherwise the
     * last point, set by checkUI and by the empty-list branches of addPoint and
     * showLongClickDialog.
     */
    LatLng last = null;

    private boolean showPoint; //是否显示点

    /**
     * Mission items built by createMission; reachedWP clears them once an end item is reached.
     */
    private List<msg_mission_item_int> wps;
    private Polyline missionPolyline;
    /**
     * Counts reached in-range waypoints while working; rtl and missionComplete reset it to -1.
     */
    private int reached_index;
    private List<Integer> wps1;

    //撒投入仓
    private boolean isStop = true;
    /**
     * Seconds counted by the countdown thread, reset to 0 each time it starts.
     */
    private int countdown = 0;
    private Thread threadtime = null;   //撒投时间调时间

    /**
     * @param map      高德地图对象
     * @param viewMode 数据ViewModel对象
     */
    public MultiMission(Context ctx, AMap map, SharedViewModel viewMode) {
        mMap = map;
        mContext = ctx;
        mShared = viewMode;
        // The lists and the marker view are created here and must exist before any point is added
        // or drawn.
        init();
    }

    private void init() {
        mCastPoints = new LinkedList<>();
        mCastMarkers = new LinkedList<>();
        mCastPolyLines = new LinkedList<>();

        wps = new LinkedList<>();
        wps1 = new LinkedList<>();
        initCastView();
    }

    //布局点标记的界面
    private void initCastView() {
        // Inflated with no parent, so the layout is only rendered into a marker bitmap and never
        // attached to a window.
        mCastView = LayoutInflater.from(mContext).inflate(R.layout.catchx_view_cast_point_view, null);
        mCastIcon = mCastView.findViewById(R.id.cast_icon);
        mCastDistance = mCastView.findViewById(R.id.cast_distance);
    }

    //是否可以开始作业
    public boolean canRun() {
        return mCastPoints.size() > 0;
    }

    //检测是否可以开始作业
    @Override
    public void checkRun() {
        if (canRun())
            mShared.setCanRun(true);
        else
            mShared.setCanRun(false);
    }

    @Override
    public boolean regionRun() {
        return false;
    }

    /**
     * Runs the same four checks as addPoint, in the same order, so a rejected point shows its
     * toast before any dialog opens. The prompt shows the distance from `last`; for a first point
     * 35.456 m from home it reads "35.46m".
     */
    public void showLongClickDialog(final LatLng point) {
        if (Define.getIns().workstat != WORKSTAT.WORK_READLY) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point0));
        } else if (mShared.homeMode.getValue()) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point1));
        } else if (mCastPoints.size() > 9) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point2));
        } else if (AMapUtils.calculateLineDistance(point, mShared.centerPosition.getValue()) > FlyConfig.getIns().getSafeDistance()) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_beyond_distance));
        } else {
            String text;
            if (mCastPoints.size() == 0) {
                text = mContext.getResources().getString(R.string.catchx_task_whether_add_point1);
                last = mShared.homePosition.getValue();
            } else {
                text = mContext.getResources().getString(R.string.catchx_task_whether_add_point2);
            }
            text = String.format(text, String.format("%.2f", AMapUtils.calculateLineDistance(last, point)) + "m");
            SingleDialog.showDoubleDialog(mContext, text,
                    mContext.getResources().getString(R.string.catchx_cancel), mContext.getResources().getString(R.string.catchx_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SingleDialog.disDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SingleDialog.disDialog();
                            // A random key ties the in-memory point to its database row.
                            String key = UUID.randomUUID().toString();
                            int before = mCastPoints.size();
                            addPoint(point, key);
                            // addPoint re-checks state and can still reject the point, for example
                            // if the work state changed while the dialog was open; the row is
                            // saved only if the list actually grew.
                            if (mCastPoints.size() > before) {
                                savePoint(point, key);
                            }
                        }
                    });
        }
    }

    @Override
    public void savePoint(LatLng point, String key) {
        // Builds a point row for the current user with fixed type and device type values; create
        // and update times each come from their own clock read.
        PointEntity entity = new PointEntity();
        entity.key = key;
        entity.userId = UserManager.INSTANCE.getUserId();
        entity.latitude = point.latitude;
        entity.longitude = point.longitude;
        entity.type = 1;
        entity.deviceType = 21;
        entity.createTime = System.currentTimeMillis();
        entity.updateTime = System.currentTimeMillis();
        TelrolioDatabase.getInstance(mContext).pointEntityDao().insertPoint(entity);
    }

    //添加点标记
    @Override
    public void addPoint(LatLng latLng, String key) {
        if (Define.getIns().workstat != WORKSTAT.WORK_READLY) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point0));
            return;
        }
        if (mShared.homeMode.getValue()) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point1));
            return;
        }
        if (mCastPoints.size() > 9) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point2));
            return;
        }
        if (AMapUtils.calculateLineDistance(latLng, mShared.centerPosition.getValue()) > FlyConfig.getIns().getSafeDistance()) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_beyond_distance));
            return;
        }
        // For a first point, distance is measured from home; otherwise `last` already holds the
        // previous point from checkUI.
        if (mCastPoints.size() == 0) {
            last = mShared.homePosition.getValue();
        }
        // The index equals the current size, so the third point gets index 2 and the third icon.
        CastPoint point = new CastPoint(latLng.latitude, latLng.longitude, mCastPoints.size(), key);
        point.setDistance(String.format("%.2f", AMapUtils.calculateLineDistance(last, latLng)) + "m");
        mCastPoints.add(point);
        // The point must be in the list before drawLine(point), which reads the list size to find
        // the segment start; checkUI runs last so `last` is ready for the next point.
        drawPoint(point);
        drawLine(point);
        drawReturnLine();
        checkUI();
    }

    //删除点标记
    @Override
    public void showDeleteDialog(CastPoint castPoint) {
        SingleDialog.showDoubleDialog(mContext,
                mContext.getResources().getString(R.string.catchx_point_delete),
                mContext.getResources().getString(R.string.catchx_cancel),
                mContext.getResources().getString(R.string.catchx_delete),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SingleDialog.disDialog();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SingleDialog.disDialog();
                        // Setting the same true value again makes LiveData notify its observers
                        // anew.
                        if (mShared.showHistoryPoint.getValue()) {
                            mShared.showHistoryPoint.setValue(true);
                        }
                        reDrawLine(castPoint);
                    }
                });
    }

    //重画廊道线和点标记
    private void reDrawLine(CastPoint point) {
        // Removal by index relies on indices matching positions. All map overlays are then removed
        // and rebuilt, because later points shift down. For example, deleting B from [A,B,C] makes
        // C index 1, with its distance measured from A.
        mCastPoints.remove(point.getIndex());
        for (int i = 0; i < mCastPolyLines.size(); i++) {
            mCastPolyLines.get(i).remove();
        }
        for (int i = 0; i < mCastMarkers.size(); i++) {
            mCastMarkers.get(i).remove();
        }
        mCastPolyLines.clear();
        mCastMarkers.clear();

        for (int i = 0; i < mCastPoints.size(); i++) {
            CastPoint temp = mCastPoints.get(i);
            LatLng t = new LatLng(temp.latitude, temp.longitude);
            String d;
            // The first remaining point measures its distance from home; each later point measures
            // from the point before it.
            if (i == 0) {
                d = String.format("%.2f", AMapUtils.calculateLineDistance(mShared.homePosition.getValue(), t)) + "m";
            } else {
                CastPoint t1 = mCastPoints.get(i - 1);
                d = String.format("%.2f", AMapUtils.calculateLineDistance(new LatLng(t1.latitude, t1.longitude), t)) + "m";
                point.setDistance(d);
            }
            temp.setDistance(d);

            temp.setIndex(i);
            drawPoint(temp);
            drawLine();
        }
        // Runs after the rebuild, so the red line is removed when fewer than two points remain.
        drawReturnLine();
        checkUI();
    }

    private void drawPoint(CastPoint point) {
        // Re-inflating gives each marker its own layout before it is rendered into the icon
        // bitmap.
        initCastView();
        // The point index picks the icon; the ten-point cap keeps it in 0 to 9.
        mCastIcon.setImageResource(Const.POINT_BLUE_SOURCE[point.getIndex()]);
        mCastDistance.setText(point.getDistance());
        Marker marker = mMap.addMarker(new MarkerOptions()
                .position(new LatLng(point.latitude, point.longitude))
                .zIndex(3)
                .icon(BitmapDescriptorFactory.fromView(mCastView))
                .anchor(0.5f, 0.5f)
                .belowMaskLayer(true)
                .visible(true));
        // Attaches the CastPoint to the marker so it can be read back with getObject.
        marker.setObject(point);

        // The marker grows from zero to full size over 500 ms.
        Animation animation = new ScaleAnimation(0, 1, 0, 1);
        animation.setDuration(500);
        marker.setAnimation(animation);
        marker.startAnimation();

        mCastMarkers.add(marker);
    }

    //画廊道线
    private void drawLine(CastPoint point) {

        LatLng l1 = new LatLng(point.latitude, point.longitude);
        LatLng l2;
        // A size of 1 means the new point is the first, so its segment starts at home. Otherwise
        // the second-to-last entry is the previous point, because the new one was already
        // appended.
        if (mCastPoints.size() == 1) {
            l2 = mShared.homePosition.getValue();
        } else {
            CastPoint temp = mCastPoints.get(mCastPoints.size() - 2);
            l2 = new LatLng(temp.latitude, temp.longitude);
        }
        List<LatLng> list = new ArrayList<>();
        list.add(l2);
        list.add(l1);
        Polyline polyline = mMap.addPolyline(new PolylineOptions().addAll(list).width(8f).color(Color.WHITE));
        mCastPolyLines.add(polyline);
    }

    //画廊道线
    private void drawLine() {
        // Draws one polyline from home through every point in order; nothing is drawn when the
        // list is empty.
        List<LatLng> list = new ArrayList<>();
        if (mCastPoints.size() > 0) {
            LatLng st = mShared.homePosition.getValue();
            list.add(st);
            for (int i = 0; i < mCastPoints.size(); i++) {
                CastPoint temp = mCastPoints.get(i);
                list.add(new LatLng(temp.latitude, temp.longitude));
            }
            Polyline polyline = mMap.addPolyline(new PolylineOptions().addAll(list).width(8f).color(Color.WHITE));
            mCastPolyLines.add(polyline);
        }
    }

    //画连接home点与终点的线
    private void drawReturnLine() {
        List<LatLng> list = new ArrayList<>();
        // The red home line is drawn only with two or more points; with a single point, its white
        // segment already joins it to home.
        if (mCastPoints.size() > 1) {
            if (returnPolyline != null)
                returnPolyline.remove();
            CastPoint temp = mCastPoints.get(mCastPoints.size() - 1);
            LatLng homePoint = mShared.homePosition.getValue();
            list.add(homePoint);
            list.add(new LatLng(temp.latitude, temp.longitude));
            returnPolyline = mMap.addPolyline(new PolylineOptions().addAll(list).width(8f).color(Color.RED));
        } else {
            if (returnPolyline != null)
                returnPolyline.remove();
        }
    }

    //创建任务
    //return true 表示创建成功， return false 创建失败
    @Override
    public boolean createMission() {
        // Fails without a home position, because the first and last items are placed at home.
        if (mShared.homePosition.getValue() == null) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_task_init_failed));
            return false;
        }
        // Cleared first so that repeated calls rebuild the list instead of appending to it.
        wps.clear();
        LatLng home = ConverterUtil.delta(mShared.homePosition.getValue());
        // Degrees are scaled by 1e7 and truncated to int, so 30.1234567 becomes 301234567.
        int homeLat = (int) (home.latitude * 1e7);
        int homeLon = (int) (home.longitude * 1e7);
        wps.add(Define.createWPmission(wps.size(), 0, 0, 16, 0, 0, 0, 0, homeLat, homeLon, 1));

        for (CastPoint point : mCastPoints) {
            LatLng wgs_waypoint = ConverterUtil.delta(new LatLng(point.latitude, point.longitude));
            int mWpLatitude = (int) (wgs_waypoint.latitude * 1e7);
            int mWpLongitude = (int) (wgs_waypoint.longitude * 1e7);
            // Each item's sequence is the list size before it is added, so sequences run 0 to n-1
            // without gaps. Point items carry the hold time from preferences and the number of the
            // point's switches.
            wps.add(Define.createWPmission(wps.size(), 0, 3, 16, PrefManager.getInstance().getCatchXMulpStopTime(), 0, 0, point.getSwitch().size(), mWpLatitude, mWpLongitude, 0));
        }

        // Added only when at least one point follows home. With three points: home 0, points 1 to
        // 3, this item 4, the final home item 5, six in all.
        if (wps.size() > 1) {
            wps.add(Define.createWPmission(wps.size(), 0, 3, 20, 0, 0, 0, 0, 0, 0, 0));
        }

        // The final item returns to the home coordinates.
        wps.add(Define.createWPmission(wps.size(), 0, 0, 17, 0, 0, 0.1f, 0, homeLat, homeLon, 1));
        return true;
    }

    //根据任务长度发送航点个数
    //return true 表示发送成功， return false 表示发送失败
    @Override
    public boolean sendMissionCount() {
        // The count is the current size of wps, so createMission must run first or the count is
        // stale or zero.
        msg_mission_count wpcount = new msg_mission_count();
        wpcount.count = wps.size();
        Define.mavlinkTcpSocket.sendMavMsg(wpcount);
        return true;
    }

    @Override
    public void reachedWP(int seq) {
        // Acts only while working and only for a seq inside wps. Reaching an item with command 20
        // or 17, the two trailing items from createMission, clears wps and posts 400, the same
        // message missionComplete sends.
        if (Define.getIns().workstat == WORKSTAT.WORK_ING) {
            if (wps.size() > 0) {
                if (seq >= 0 && seq < wps.size()) {
                    reached_index++;
                    msg_mission_item_int m = wps.get(seq);
                    Log.d("msg_mission_item_int", m.toString());
                    if (m != null) {
                        if (m.command == 20 || m.command == 17) {
                            wps.clear();
                            Define.SendMainHanderMsg(400, 0, 0);
                        }
                    }
                    Log.d("MAV", "reachedWP__" + seq);
                }
            }
        }
    }

    @Override
    public void rtl() {
        dismissDelete();
        wps1.clear();
        // Two commands in sequence. isPhoneRtl is true only from the first success until the
        // second acknowledgement. Only when both succeed are points cleared, the index reset, and
        // 700 and 502 posted; either failure shows a toast.
        Define.SendCommand(176, 1, 5, 0, 0, new IMavlinkAck() {
            @Override
            public void ackReturn(boolean isok) {
                if (isok) {
                    Define.getIns().isPhoneRtl = true;
                    Define.SendCommand(176, 1, 11, 0, 0, new IMavlinkAck() {
                        @Override
                        public void ackReturn(boolean isok1) {
                            Define.getIns().isPhoneRtl = false;
                            if (isok1) {
                                mCastPoints.clear();
                                reached_index = -1;

                                Define.SendMainHanderMsg(700, 0, 0);
                                Define.SendMainHanderMsg(502, 0, 0);
                            } else {
                                ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_command_execution_failed));
                            }
                        }
                    });
                } else {
                    Define.getIns().isPhoneRtl = false;
                    ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_command_execution_failed));
                }
            }
        });
    }

    @Override
    public boolean runMiss(final Context ctx) {
        // Three commands chained, each sent only after the previous one is acknowledged as
        // successful. Any failure posts 503; success of all three posts 501. The method returns
        // true at once, before any acknowledgement, so its result does not reflect the outcome.
        Define.SendCommand(224, 0, 0, 0, 0, 1, new IMavlinkAck() {
            @Override
            public void ackReturn(boolean isok) {
                if (isok) {
                    Define.SendCommand(400, 1, 0, 0, 0, new IMavlinkAck() {
                        @Override
                        public void ackReturn(boolean isok1) {
                            if (isok1) {
                                Define.SendCommand(176, 1, 10, 0, 0, new IMavlinkAck() {
                                    @Override
                                    public void ackReturn(boolean isok2) {
                                        if (isok2) {
                                            Define.SendMainHanderMsg(501, 0, 0);
                                        } else {
                                            Define.SendMainHanderMsg(503, 0, 0);
                                        }
                                    }
                                });
                            } else {
                                Define.SendMainHanderMsg(503, 0, 0);
                            }
                        }
                    });
                } else {
                    Define.SendMainHanderMsg(503, 0, 0);
                }
            }
        });
        return true;
    }

    @Override
    public void updateMission() {
        // Posts 500, the same message release sends after clearing the map.
        Define.SendMainHanderMsg(500, 0, 0);
    }

    @Override
    public void stopMission() {
        // Same command and arguments as the first step of rtl, sent without waiting for an
        // acknowledgement.
        Define.SendCommand(176, 1, 5, 0, 0, null);
    }

    @Override
    public void continueMission() {
        // Same command as the last step of runMiss, sent without waiting for an acknowledgement.
        Define.SendCommand(176, 1, 10, 0, 0, null);
    }

    /**
     * 清理任务
     */
    @Override
    public void clearMission() {

    }

    @Override
    public void resetNestHook() {

    }

    /**
     * 获取航点
     */
    @Override
    public int getPointSize() {
        return mCastPoints.size();
    }


    /**
     * 获取航点数量
     */
    @Override
    public int getMissionSize() {
        return wps.size();
    }

    /**
     * 获取任务信息
     */
    @Override
    public List<msg_mission_item_int> getMissionList() {
        // Returns the live list rather than a copy, so callers see the changes made by
        // createMission and reachedWP.
        return wps;
    }

    @Override
    public void handleCastPointClick(CastPoint clickCastPoint) {

    }


    @Override
    public void dismissDelete() {

    }

    @Override
    public void release() {
        // Removes every marker and line from the map and empties the point list; wps is left as it
        // is.
        for (int i = 0; i < mCastPolyLines.size(); i++) {
            mCastPolyLines.get(i).remove();
        }
        for (int i = 0; i < mCastMarkers.size(); i++) {
            mCastMarkers.get(i).remove();
        }
        mCastPolyLines.clear();
        mCastMarkers.clear();
        mCastPoints.clear();
        if (returnPolyline != null)
            returnPolyline.remove();
        if (mShared.showHistoryPoint.getValue()) {
            mShared.showHistoryPoint.setValue(true);
        }
        Define.SendMainHanderMsg(500, 0, 0);
    }

    /**
     * Updates the run flag and the home button, then moves `last` to the newest point, or to home
     * when none remain.
     */
    private void checkUI() {
        checkRun();
        checkHome();
        if (mCastPoints.size() == 0) {
            last = mShared.homePosition.getValue();
        } else {
            CastPoint castPoint = mCastPoints.get(mCastPoints.size() - 1);
            last = new LatLng(castPoint.latitude, castPoint.longitude);
        }
    }

    /**
     * The home button is enabled only while no points exist.
     */
    private void checkHome() {
        if (mCastPoints.size() > 0) {
            mShared.setHomeBtn(false);
        } else {
            mShared.setHomeBtn(true);
        }
    }

    @Override
    public void missionComplete() {
        // Clears the points and the progress counter, then posts 400, but leaves markers and wps
        // untouched.
        mCastPoints.clear();
        reached_index = -1;
        wps1.clear();
        Define.SendMainHanderMsg(400, 0, 0);
    }


    //点喷撒投入仓
    private void ThrowShippingSpace(final CheckBox[] boxs) {
        // Only enabled and checked boxes are flagged in Define.castflag and queued, so castflag
        // needs at least as many slots as there are boxes.
        final List<Integer> checks = new ArrayList<>();
        for (int i = 0; i < boxs.length; i++) {
            if (boxs[i].isEnabled()) {
                if (boxs[i].isChecked()) {
                    Define.castflag[i] = true;
                    checks.add(i);
                }
            }
        }
        // A background thread sends one command per queued box, 500 ms apart, so the sleeps do not
        // block the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int value : checks) {
                    int i = 0;
                    // Box 0 maps to 1 under WORK_CATCHX_4, else 0; box 1 maps to 2 or 1; box 2 to
                    // 0; box 3 to 3; any other box to 4.
                    if (value == 0) {
                        if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4) {
                            i = 1;
                        } else {
                            i = 0;
                        }
                    } else if (value == 1) {
                        if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4) {
                            i = 2;
                        } else {
                            i = 1;
                        }
                    } else if (value == 2) {
                        i = 0;
                    } else if (value == 3) {
                        i = 3;
                    } else {
                        i = 4;
                    }
                    Define.SendCommand(181, i, 1, 0, 0, new IMavlinkAck() {
                        @Override
                        public void ackReturn(boolean isok) {
                        }
                    });
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();
    }

    /**
     * 开启撒投时间线程
     */
    private void ThreadCountdown() {
        // Resets the counter and flag, then ticks once a second. Tick 1 happens at once, so tick
        // 29 comes about 28 s in: it sends the command, dismisses the dialog, clears havedlg and
        // drops pending message 702. When countdown reaches 30 the loop exits.
        countdown = 0;
        isStop = true;
        if (threadtime != null) {
            threadtime = null;
        }
        threadtime = new Thread(new Runnable() {
            @Override
            public void run() {

                while (isStop) {
                    if (countdown < 30) {
                        countdown++;
                        if (countdown == 29) {
                            Define.SendCommand(176, 1, 10, 0, 0, null);
                            SingleDialog.disDialog();
                            Define.havedlg = 0;
                            Define.getIns().uihandler.removeMessages(702);
                        }
                    } else
                        break;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        threadtime.start();
    }

    /**
     * Passing false ends the countdown loop within about one second; passing true leaves it
     * running.
     */
    private void stopThread(boolean blean) {
        isStop = blean;
    }

}
