/*
 * Lets the user place up to ten map points that form a polygon and turns them into a zigzag survey
 * route and then a MAVLink mission. Each new point must pass checks on the work state, home mode,
 * distance from the centre position and edge crossings. It is then drawn as a marker, stored in
 * the database and outlined in white. Once three or more points exist, createLines computes the
 * green route. That route is framed by the aircraft position at its start and the home position at
 * its end. createMission converts the route into wps, sendMissionCount announces its size, and
 * runMiss and the other command methods report outcomes through Define's main-handler messages.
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
import com.telrolio.catchx.catchxlin.pathfind.NewObs;
import com.telrolio.catchx.catchxlin.pathfind.UtilTool;
import com.telrolio.catchx.catchxlin.pathfind._point;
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

public class RegionMission implements MissInc {
    private Context mContext;
    private SharedViewModel mShared;
    private AMap mMap;

    private CastPoint basePoint;
    private TextView mCastDistance;
    private View mCastView;
    private ImageView mCastIcon;
    private List<CastPoint> mCastPoints;
    private List<Marker> mCastMarkers;
    private List<Polyline> mCastPolyLines ;
    private Polyline missionPolyline;
    private Polyline returnPolyline;
    private List<_point> polygonSet = new ArrayList<>();
    private List<_point> plist = new ArrayList<>();
    private List<LatLng> routePoints = new ArrayList<>();
    /**
     * Start of the next distance label: the home position before the first point, afterwards the
     * last stored point; checkUI keeps it current.
     */
    LatLng last = null;

    /**
     * Mission items built by createMission and exposed through getMissionList, getMissionSize and
     * sendMissionCount.
     */
    private List<msg_mission_item_int> wps;
    private List<Integer> wps1;

    /**
     * Counts valid waypoint reports in reachedWP; rtl and missionComplete reset it to -1.
     */
    private int reached_index;
    private boolean showPoint;

    /**
     * The countdown thread in ThreadCountdown loops only while isStop is true, so
     * stopThread(false) ends it early.
     */
    private boolean isStop = true;
    private int countdown = 0;
    private Thread threadtime=null;


    public RegionMission(Context context, AMap map, SharedViewModel sharedViewModel) {
        mMap = map;
        mContext = context;
        mShared = sharedViewModel;
        init();
    }

    private NewObs obs;
    private void init(){
        mCastPoints = new LinkedList<>();
        mCastMarkers = new LinkedList<>();
        mCastPolyLines = new LinkedList<>();
        wps = new LinkedList<>();
        wps1 = new LinkedList<>();
        obs = new NewObs();
        initCastView();
    }

    /**
     * drawPoint calls this again for every marker, so each marker bitmap is rendered from its own
     * freshly inflated view.
     */
    private void initCastView() {
        mCastView = LayoutInflater.from(mContext).inflate(R.layout.catchx_view_cast_point_view, null);
        mCastIcon = mCastView.findViewById(R.id.cast_icon);
        mCastDistance = mCastView.findViewById(R.id.cast_distance);
    }

    /**
     * Reports true as soon as one point exists, whereas checkRun bases the shared run flag on a
     * computed route.
     */
    public boolean canRun(){
        return mCastPoints.size()>0;
    }

    /**
     * 添加点
     * @param key   关联 id
     */
    @Override
    public void addPoint(LatLng latLng,String key) {

        // Checks run in a fixed order, and the first failing one shows its own toast and rejects
        // the point.
        if(Define.getIns().workstat!= WORKSTAT.WORK_READLY){
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point0));
            return;
        }

        if(mShared.homeMode.getValue()){
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point1));
            return;
        }

        // Rejects a point when ten already exist, so the polygon has at most ten vertices.
        if(mCastPoints.size()>9){
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point2));
            return;
        }
        //超出拉绳距离
        float distance2 = AMapUtils.calculateLineDistance(latLng, mShared.centerPosition.getValue());
        // calculateLineDistance returns metres; this point is measured against the centre
        // position, not against home.
        if(distance2 >FlyConfig.getIns().getSafeDistance()){
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_beyond_distance));
            return;
        }
        // The first point's label measures from home, because no earlier point exists yet.
        if(mCastPoints.size()==0){
            last = mShared.homePosition.getValue();
        }
        // The index is the current size, so it equals the list position; reDrawLine relies on this
        // to remove by index.
        CastPoint castPoint = new CastPoint(latLng.latitude, latLng.longitude, mCastPoints.size(), key);
        // Crossing checks start from the fourth point, once the existing points already close a
        // polygon.
        if (mCastPoints.size() > 2) {

            CastPoint castPoint1 = mCastPoints.get(mCastPoints.size() - 1);
            LatLng og1 = new LatLng(castPoint1.latitude, castPoint1.longitude);
            // i is advanced inside the get call by ++i, and the modulo wraps the final edge back
            // to point 0; with four points the edges are 0-1, 1-2, 2-3 and 3-0. The new edge from
            // the last point is tested against each of them.
            for (int i = 0; i < mCastPoints.size(); ) {
                LatLng ag = new LatLng(mCastPoints.get(i).latitude, mCastPoints.get(i).longitude);
                LatLng bg = new LatLng(mCastPoints.get(++i % mCastPoints.size()).latitude, mCastPoints.get(i % mCastPoints.size()).longitude);
                if (UtilTool.LineSegmentsCross(og1, latLng, ag, bg)) {
                    ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point3));
                    return;
                }
            }

            // The same test for the closing edge that will run from the new point back to the
            // first point.
            final CastPoint castPoints = mCastPoints.get(0);
            LatLng og = new LatLng(castPoints.latitude, castPoints.longitude);
            for (int i = 0; i < mCastPoints.size(); ) {
                LatLng ag = new LatLng(mCastPoints.get(i).latitude, mCastPoints.get(i).longitude);
                LatLng bg = new LatLng(mCastPoints.get(++i % mCastPoints.size()).latitude, mCastPoints.get(i % mCastPoints.size()).longitude);
                if (UtilTool.LineSegmentsCross(og, latLng, ag, bg)) {
                    ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point3));
                    return;
                }
            }
        }
        // Distance from last, to two decimals with "m" appended; for example 12.3456 becomes
        // 12.35m.
        String disstance = String.format("%.2f", AMapUtils.calculateLineDistance(last, latLng))+"m";
        castPoint.setDistance(disstance);
        // The point must be in the list before drawLine, which reads mCastPoints to redraw the
        // fence and the route; checkUI then advances last to this point.
        mCastPoints.add(castPoint);
        drawPoint(castPoint);
        drawLine();
        savePoint(latLng,key);
        checkUI();
    }

    private void checkUI() {
        checkRun();
        checkHome();
        if(mCastPoints.size()==0){
            last = mShared.homePosition.getValue();
        }else{
            CastPoint castPoint =  mCastPoints.get(mCastPoints.size() - 1);
            LatLng latLng = new LatLng(castPoint.latitude, castPoint.longitude);
            last = latLng;
        }
    }

    @Override
    public boolean regionRun() {
        return false;
    }


    @Override
    public void checkRun(){
        if(plist!=null&&plist.size()>0){
            mShared.setCanRun(true);
        }else {
            mShared.setCanRun(false);
        }
    }
    /**
     * The home button is offered only while no points are placed.
     */
    private void checkHome(){
        if(mCastPoints.size()>0){
            mShared.setHomeBtn(false);
        }else {
            mShared.setHomeBtn(true);
        }
    }

    /**
     * 画区域围栏
     */
    private void drawFence() {
        // Removes every polyline in mCastPolyLines, including the green route, so drawLine must
        // add the route again afterwards. mCastPoints must not be empty, because the first point
        // is appended again to close the outline.
        for (int i = 0; i < mCastPolyLines.size(); i++) {
            mCastPolyLines.get(i).remove();
        }
        mCastPolyLines.clear();
        List<LatLng> points = new ArrayList<>();
        for (CastPoint data : mCastPoints) {
            points.add(new LatLng(data.getLatitude(), data.getLongitude()));
        }
        points.add(new LatLng(mCastPoints.get(0).latitude, mCastPoints.get(0).longitude));
        Polyline line = mMap.addPolyline(new PolylineOptions().addAll(points).width(8).color(Color.WHITE));

        mCastPolyLines.add(line);
    }
    /**
     * 画点
     */
    private void drawPoint(CastPoint point) {
        // A new view is needed per marker, because its icon and distance text are baked into a
        // bitmap by fromView.
        initCastView();
        mCastIcon.setImageResource(R.mipmap.catchx_point_blue_normal);
        mCastDistance.setText(point.getDistance());

        Marker addMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(point.latitude, point.longitude)).zIndex(3).icon(BitmapDescriptorFactory.fromView(mCastView)).anchor(0.5f, 0.5f).belowMaskLayer(true).visible(true));
        // The CastPoint is attached so that marker handlers can get the point back.
        addMarker.setObject(point);
        // Markers grow from zero to full size over 500 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
        scaleAnimation.setDuration(500);
        addMarker.setAnimation(scaleAnimation);
        addMarker.startAnimation();
        mCastMarkers.add(addMarker);
    }

    /**
     * 添加围栏线
     */
    private void drawLine() {
        // Clearing plist first means that with fewer than three points no route remains, and
        // checkRun then reports that nothing can run.
        plist.clear();
        drawFence();
        if (mCastPoints.size() > 2) {
            createLines();
            Polyline polyLine = mMap.addPolyline(new PolylineOptions()
                    .addAll(routePoints).width(8f).color(Color.GREEN));
            mCastPolyLines.add(polyLine);
        }
    }

    /**
     * Draws a red line from home to the last point when two or more points exist; otherwise it
     * only removes the previous red line.
     */
    private void drawReturnLine(){
        List<LatLng> list = new ArrayList<>();
        if(mCastPoints.size()>1){
            if(returnPolyline!=null){
                returnPolyline.remove();
            }
            CastPoint castPoint = mCastPoints.get(mCastPoints.size() - 1);
            list.add(mShared.homePosition.getValue());
            list.add( new LatLng(castPoint.latitude, castPoint.longitude));
            returnPolyline = mMap.addPolyline(new PolylineOptions().addAll(list).width(8f).color(Color.RED));
        }else {
            if(returnPolyline!=null){
                returnPolyline.remove();
            }
        }
    }

    /**
     * 显示删除弹窗
     */
    @Override
    public void showDeleteDialog(CastPoint castPoint) {
        SingleDialog.showDoubleDialog(mContext,mContext.getResources().getString(R.string.catchx_point_delete), mContext.getResources().getString(R.string.catchx_cancel), mContext.getResources().getString(R.string.catchx_delete),
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleDialog.disDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleDialog.disDialog();
                // LiveData setValue dispatches to observers even when the value is unchanged, so
                // this re-notifies observers whenever history display is on.
                if(mShared.showHistoryPoint.getValue()){
                    mShared.showHistoryPoint.setValue(true);
                }
                reDrawLine(castPoint);
            }
        });

    }

    @Override
    public void dismissDelete() {

    }
    /**
     * 删除点 重新绘制航线
     */
    private void reDrawLine(CastPoint castPoint) {
        // Removes the entry at the point's stored index, then discards every marker and polyline
        // before rebuilding them from the remaining points.
        mCastPoints.remove(castPoint.getIndex());
        for (int i = 0; i < mCastPolyLines.size(); i++) {
            mCastPolyLines.get(i).remove();
        }
        for (int i = 0; i < mCastMarkers.size(); i++) {
            mCastMarkers.get(i).remove();
        }
        mCastPolyLines.clear();
        mCastMarkers.clear();
        String disstance;
        // Renumbers the remaining points so indexes match list positions again, and recomputes
        // labels: the first from home, the others from their predecessor. drawLine runs in every
        // pass, and each call removes the previous pass's lines, so only the last pass's fence and
        // route remain. With no points left the loop is skipped, which avoids drawFence's get(0).
        for (int i =0;i < mCastPoints.size();i++) {
            CastPoint castPoint1 = mCastPoints.get(i);
            LatLng latLng = new LatLng(castPoint1.latitude, castPoint1.longitude);
            if(i==0){
                disstance = String.format("%.2f", AMapUtils.calculateLineDistance(mShared.homePosition.getValue(), latLng))+"m";
            }else {
                CastPoint castPoint2 = mCastPoints.get(i - 1);
                LatLng latLng1 = new LatLng(castPoint2.latitude, castPoint2.longitude);
                disstance = String.format("%.2f", AMapUtils.calculateLineDistance(latLng1, latLng))+"m";
                castPoint.setDistance(disstance);
            }
            castPoint1.setDistance(disstance);
            castPoint1.setIndex(i);
            drawPoint(castPoint1);
            drawLine();
        }
        checkUI();
    }

    /**
     * 保存航点数据
     */
    @Override
    public void savePoint(LatLng latLng, String key) {
        // Writes one row per added point, keyed by the caller's key, with both timestamps set to
        // the current time; the insert runs on the calling thread.
        PointEntity pointEntity = new PointEntity();
        pointEntity.key = key;
        pointEntity.userId = UserManager.INSTANCE.getUserId();
        pointEntity.latitude = latLng.latitude;
        pointEntity.longitude = latLng.longitude;
        pointEntity.type = 1;
        pointEntity.deviceType = 21;
        pointEntity.createTime = System.currentTimeMillis();
        pointEntity.updateTime = System.currentTimeMillis();
        TelrolioDatabase.getInstance(mContext).pointEntityDao().insertPoint(pointEntity);
    }

    /**
     * Repeats addPoint's state, mode, count and distance checks before asking for confirmation;
     * crossing checks happen only later, inside addPoint.
     */
    public void showLongClickDialog(LatLng latLng){
        if(Define.getIns().workstat!= WORKSTAT.WORK_READLY){
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point0));
            return;
        }

        if(mShared.homeMode.getValue()){
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point1));
            return;
        }
        if(mCastPoints.size()>9){
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point2));
            return;
        }
        //超出拉绳距离
        float distance2 = AMapUtils.calculateLineDistance(latLng, mShared.centerPosition.getValue());
        if(distance2 >FlyConfig.getIns().getSafeDistance()){
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_beyond_distance));
            return;
        }

        String distance;
        if(mCastPoints.size()==0){
            distance = mContext.getResources().getString(R.string.catchx_task_whether_add_point1);
            last = (mShared.homePosition.getValue());
        }else{
            distance = mContext.getResources().getString(R.string.catchx_task_whether_add_point2);
        }
        // The dialog text embeds the distance from last, which is home for the first point.
        String text = String.format(distance, String.format("%.2f", AMapUtils.calculateLineDistance(last, latLng))+"m");
        SingleDialog.showDoubleDialog(mContext, text, mContext.getResources().getString(R.string.catchx_cancel),  mContext.getResources().getString(R.string.catchx_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleDialog.disDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each confirmed point gets a new random UUID as its key for savePoint.
                SingleDialog.disDialog();
                String key = UUID.randomUUID().toString();
                addPoint(latLng,key);
            }
        });
    }

    /**
     * Builds wps from routePoints: a home item, one item per route point, one more item when route
     * points exist, and a final item at home. Five route points give 8 items, numbered 0 to 7; an
     * empty route gives 2. It returns false without touching wps when home is unknown.
     */
    @Override
    public boolean createMission() {
        if(mShared.homePosition.getValue()==null){
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_task_init_failed));
            return false;
        }
        //执行航线任务
        wps.clear();
        LatLng start = ConverterUtil.delta(mShared.homePosition.getValue());
        // Coordinates become integers scaled by 1e7, so 30.1234567 becomes 301234567; the cast
        // truncates toward zero.
        int lat = (int) (start.latitude * 1e7);
        int lon = (int) (start.longitude * 1e7);
        wps.add(Define.createWPmission(wps.size(), 1, 0, 16, 0, 0, 0, 0, lat, lon, 0));
        for (int i = 0; i < routePoints.size(); i++) {
            LatLng end = ConverterUtil.delta(routePoints.get(i));
            int pointLat = (int) (end.latitude * 1e7);
            int pointLon = (int) (end.longitude * 1e7);
            wps.add(Define.createWPmission(wps.size(), 0, 3, 16, 5, 0, 0, 0, pointLat, pointLon, 0));
        }

        if(wps.size()>1){
            wps.add(Define.createWPmission(wps.size(), 0, 3, 20, 0, 0, 0, 0, 0, 0, 0));
        }
        wps.add(Define.createWPmission(wps.size(), 0, 0, 17, 0, 0, 0.1f, 0, lat, lon, 1));
        return true;
    }


    @Override
    public boolean sendMissionCount() {
        // Sends the size of the current wps, so createMission must run first for the count to
        // match the items later read through getMissionList.
        msg_mission_count msg_mission_count = new msg_mission_count();
        msg_mission_count.count = wps.size();
        Define.mavlinkTcpSocket.sendMavMsg(msg_mission_count);
        return true;
    }

    @Override
    public boolean runMiss(Context context) {
        // Start chain as in the other missions: 224, then 400 with 1, then 176 with mode 10, each
        // after the previous ack; any failure posts 503, full success 501.
        Define.SendCommand(224, 0, 0, 0, 0, 1, new IMavlinkAck() {
            @Override
            public void ackReturn(boolean success) {
                if (success) {
                    Define.SendCommand(400, 1, 0, 0, 0, new IMavlinkAck() {
                        @Override
                        public void ackReturn(boolean success1) {
                            if (success1) {
                                Define.SendCommand(176, 1, 10, 0, 0, new IMavlinkAck() {
                                    @Override
                                    public void ackReturn(boolean success2) {
                                        Define.SendMainHanderMsg(success2 ? 501 : 503, 0, 0);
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
        // Returns true right away; the outcome arrives only through the 501 or 503 handler
        // message.
        return true;
    }

    @Override
    public List<msg_mission_item_int> getMissionList() {
        return wps;
    }

    @Override
    public void reachedWP(int seq) {

        // Reports are ignored unless the work state is WORK_ING, and any seq outside wps is also
        // dropped.
        if(Define.getIns().workstat!= WORKSTAT.WORK_ING){
            return;
        }
        if(wps.size()>0&&seq>=0&&seq<wps.size()){
            // Counts every valid report, including repeated reports of the same seq.
            reached_index++;
            //返航处理
            msg_mission_item_int msg_mission_item_int = wps.get(seq);
            Log.d("msg_mission_item_int",msg_mission_item_int.toString());
            if(msg_mission_item_int !=null){
                // In MAVLink's common command set, 20 is return-to-launch and 17 is unlimited
                // loiter; reaching either posts 400.
                if(msg_mission_item_int.command == 20||msg_mission_item_int.command == 17){
                    //到达目标点
                    Define.SendMainHanderMsg(400,0,0);
                }else {
                    // The second-to-last item also posts 400; with 8 items this is seq 6.
                    if(seq == wps.size()-2){
                        Define.SendMainHanderMsg(400,0,0);
                    }
                }
            }
        }
    }

    @Override
    public void stopMission() {
        //暂停任务
        Define.SendCommand(176, 1, 5, 0, 0, null);
    }

    @Override
    public void continueMission() {
        //继续任务
        Define.SendCommand(176, 1, 10, 0, 0, null);
    }

    @Override
    public void rtl() {
        dismissDelete();
        wps1.clear();
        // Sends two commands in sequence, the second only after the first succeeds. isPhoneRtl is
        // true only while the second command is pending, and it is cleared whatever that command
        // returns. Only full success clears the points and posts 700 and then 502; a failure at
        // either step shows a toast.
        Define.SendCommand(176, 1, 5, 0, 0, new IMavlinkAck() {
            @Override
            public void ackReturn(boolean success) {
                if(success){
                    Define.getIns().isPhoneRtl =true;
                    Define.SendCommand(176, 1, 11, 0, 0, new IMavlinkAck() {
                        @Override
                        public void ackReturn(boolean success) {
                            Define.getIns().isPhoneRtl = false;
                            if(success){
                                mCastPoints.clear();
                                reached_index = -1;
                                Define.SendMainHanderMsg(700,0,0);
                                Define.SendMainHanderMsg(502,0,0);
                            }else {
                                ToastUtils.showShort( mContext.getResources().getString(R.string.catchx_command_execution_failed));
                            }
                        }
                    });
                }else {
                    Define.getIns().isPhoneRtl =false;
                    ToastUtils.showShort( mContext.getResources().getString(R.string.catchx_command_execution_failed));
                }
            }
        });
    }

    @Override
    public void updateMission() {
        // Only posts message 500; wps and the map are left unchanged.
        Define.SendMainHanderMsg(500,0,0);
    }

    @Override
    public int getPointSize() {
        return mCastPoints.size();
    }

    /**
     * 任务完成回调
     */
    @Override
    public void missionComplete() {
        // Clears the point list and the reached counter, but leaves markers and polylines on the
        // map.
        mCastPoints.clear();
        reached_index = -1;
        wps1.clear();
        Define.SendMainHanderMsg(400,0,0);
    }

    /**
     * 点击抛投点
     */
    @Override
    public void handleCastPointClick(CastPoint point) {

    }


    /**
     * 清除任务
     */
    @Override
    public void clearMission() {

    }

    @Override
    public void release() {
        // Removes all markers, polylines and the red return line, clears the points and posts 500.
        for (int i = 0; i < mCastPolyLines.size(); i++) {
            mCastPolyLines.get(i).remove();
        }
        for (int i = 0; i < mCastMarkers.size(); i++) {
            mCastMarkers.get(i).remove();
        }
        mCastPolyLines.clear();
        mCastMarkers.clear();
        mCastPoints.clear();
        if(returnPolyline!=null){
            returnPolyline.remove();
        }
        if(mShared.showHistoryPoint.getValue()){
            mShared.showHistoryPoint.setValue(true);
        }
        Define.SendMainHanderMsg(500,0,0);
    }

    @Override
    public void resetNestHook() {

    }

    /**
     * Marks Define.castflag for every enabled, checked box, so castflag must be at least as long
     * as mchkcast. A background thread then sends command 181 for each marked index, 500 ms apart.
     * The relay number depends on the box: box 0 gives 1 under WORK_CATCHX_4 and 0 otherwise, box
     * 1 gives 2 or 1, box 2 gives 0, box 3 gives 3, and any later box gives 4.
     */
    private void ThrowShippingSpace(CheckBox[] mchkcast){
        List<Integer> indexs = new ArrayList<>();
        for (int i = 0; i < mchkcast.length; i++) {
            if(mchkcast[i].isEnabled()){
                //可用
                if(mchkcast[i].isChecked()){
                    Define.castflag[i] = true;
                    indexs.add(i);
                }
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i : indexs ) {
                    int relay =0;
                    switch (i){
                        case 0:
                            if(FlyConfig.getIns().WORKFLAG_2== WORKFLAG.WORK_CATCHX_4){
                                relay = 1;
                            }else {
                                relay =0;
                            }
                            break;
                        case 1:
                            if(FlyConfig.getIns().WORKFLAG_2== WORKFLAG.WORK_CATCHX_4){
                                relay = 2;
                            }else {
                                relay =1;
                            }
                            break;
                        case 2:
                            relay =0;
                            break;
                        case 3:
                            relay =3;
                            break;
                        default:
                            relay =4;
                            break;
                    }
                    final int finalRelay = relay;

                    // The ack callback is empty, so a failed command is not retried or reported.
                    Define.SendCommand(181, finalRelay, 1f, 0, 0, new IMavlinkAck() {
                        @Override
                        public void ackReturn(boolean success) {}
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
     * Ticks once per second up to 30 times while isStop stays true. The first tick happens without
     * a wait, so the 29th tick falls about 28 s after start. That tick sends command 176 with 10,
     * closes the dialog, resets havedlg and drops pending 702 messages.
     */
    private void ThreadCountdown(){
        countdown = 0;
        isStop = true;
        if(threadtime!=null)
            threadtime=null;
        threadtime = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isStop && countdown<30) {
                    countdown++;
                    if(countdown==29){
                        Define.SendCommand(176, 1, 10, 0, 0, null);
                        SingleDialog.disDialog();
                        Define.havedlg = 0;
                        Define.getIns().uihandler.removeMessages(702);
                    }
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

    @Override
    public int getMissionSize() {
        return wps.size();
    }

    /**
     * Passing false ends the countdown loop at its next check.
     */
    private void stopThread(boolean stop){
        isStop = stop;
    }
    /**
     * Needs at least one point and a non-null aircraft value; drawLine calls it only with three or
     * more points. Points become planar coordinates relative to the first point, in latlngtocm's
     * units. The row spacing matches those units by multiplying the row-width preference by 100.
     */
    public void createLines() {
        LatLng h = mShared.homePosition.getValue();

        LatLng u = mShared.uavCatchx.getValue().pos;

        polygonSet.clear();

        basePoint = mCastPoints.get(0);

        LatLng offloadBaseLatLng = new LatLng(basePoint.latitude,
                basePoint.longitude);

        for (int i = 0; i < mCastPoints.size(); i++) {
            LatLng ll = new LatLng( mCastPoints.get(i).latitude, mCastPoints.get(i).longitude);
            _point _p = UtilTool.latlngtocm(offloadBaseLatLng, ll);
            polygonSet.add(_p);
        }
        // A fresh NewObs graph is built over the current polygon, and getPath later uses it to
        // link consecutive route points.
        obs = new NewObs();
        obs.createGraph(polygonSet);

        _point leftTop = new _point();
        _point rightBottom = new _point();
        // leftTop and rightBottom are filled in as output parameters.
        UtilTool.GetBoundingBox(polygonSet, leftTop, rightBottom);// 获取多边形矩形边界
        _point center = new _point((leftTop.x + rightBottom.x) / 2.0,
                (leftTop.y + rightBottom.y) / 2.0);
        // The box diagonal is at least the box's width and height. So parallel lines, each dis
        // long and spaced across a span of dis centred on the box, cover the whole polygon.
        float dis = UtilTool.getDistance(leftTop, rightBottom);
        _point ankerLeftTop = new _point(center.x - dis / 2, center.y);
        _point ankerRightBottom = new _point(center.x + dis / 2, center.y);

        // Gives floor(dis / spacing) + 1 lines. A diagonal of 5000 with a row width of 10 gives
        // 5000 / 1000 + 1 = 6 lines, at offsets 0, 1000, … 5000 from ankerLeftTop.
        int sum = (int) (dis / (PrefManager.getInstance().getCatchXRegionRowWidth() * 100) + 1);
        double lineLength = 0;
        lineLength = dis / 2;

        List<List<_point>> lines = new ArrayList<>();


        for (int i = 0; i < sum; i++) {
            _point p3 = new _point(ankerLeftTop.x + PrefManager.getInstance().getCatchXRegionRowWidth() * i * 100, center.y);
            _point p1 = new _point(p3.x, p3.y - lineLength);
            _point p2 = new _point(p3.x, p3.y + lineLength);

            // Both endpoints pass through rotatePoint about the centre with an angle argument of
            // 0.
            p1 = UtilTool.rotatePoint(0, p1, center);
            p2 = UtilTool.rotatePoint(0, p2, center);
            List<_point> points = new ArrayList<>();
            points.add(p1);
            points.add(p2);

            lines.add(points);

        }

        List<List<_point>> pointdata = new ArrayList<>();
        List<List<_point>> linedata = new ArrayList<>();

        // 线与面相交裁剪并且线->点
        for (int i = 0; i < lines.size(); i++) {
            // Lines that do not cross the polygon are dropped, and linedata and pointdata stay
            // aligned index by index.
            List<_point> pointList = UtilTool.intersectLineWidthPolygon(lines.get(i).get(0), lines.get(i).get(1), polygonSet);
            if (pointList.size() > 0) {
                linedata.add(lines.get(i));
                pointdata.add(pointList);
            }
        }

        mShared.uavCatchx.getValue();
        _point uavP = UtilTool.latlngtocm(offloadBaseLatLng, mShared.uavCatchx.getValue().pos);
        int startEnd;
        int startRow;
        // 99999 is the starting "farthest" distance for the nearest-endpoint search.
        float miniDis = 99999;

        // 找离飞机最近的首末航线端点
        if (linedata.size() > 0) {
            if (UtilTool.getDistance(uavP, linedata.get(0).get(0)) < 99999) {
                miniDis = UtilTool.getDistance(uavP, linedata.get(0).get(0));
            }
            if (UtilTool.getDistance(uavP, linedata.get(0).get(1)) < miniDis) {
                miniDis = UtilTool.getDistance(uavP, linedata.get(0).get(1));
                startEnd = 1;
            } else {
                startEnd = 0;
            }
            if (UtilTool.getDistance(uavP, linedata.get(linedata.size() - 1).get(0)) < miniDis) {
                miniDis = UtilTool.getDistance(uavP, linedata.get(linedata.size() - 1).get(0));
                startRow = linedata.size() - 1;
                startEnd = 0;
            } else {
                startRow = 0;
            }
            if (UtilTool.getDistance(uavP, linedata.get(linedata.size() - 1).get(1)) < miniDis) {
                miniDis = UtilTool.getDistance(uavP, linedata.get(linedata.size() - 1).get(1));
                startRow = linedata.size() - 1;
                startEnd = 1;
            }
        } else {
            startRow = 0;
            startEnd = 0;
        }

        // 点集排序步骤
        List<List<_point>> pointIDX = new ArrayList<List<_point>>();
        // Zigzag ordering: even rows are sorted against endpoint startEnd and odd rows against the
        // other endpoint, so consecutive rows alternate direction. When the start row is the last
        // one, rows are taken in reverse, but the row index still sets the parity.
        if (startRow == 0) {
            for (int i = 0; i < linedata.size(); i++) {
                List<_point> pIDX = pointdata.get(i);
                if (i % 2 == 0) {
                    UtilTool.bubbleSort(lines.get(i).get(startEnd % 2), pIDX);
                } else {
                    UtilTool.bubbleSort(lines.get(i).get((startEnd + 1) % 2), pIDX);
                }
                pointIDX.add(pIDX);
            }

        } else {
            for (int i = linedata.size() - 1; i >= 0; i--) {
                List<_point> pIDX = pointdata.get(i);
                if (pIDX.size() > 0) {
                    if (i % 2 == 0) {
                        UtilTool.bubbleSort(lines.get(i).get(startEnd % 2), pIDX);
                    } else {
                        UtilTool.bubbleSort(lines.get(i).get((startEnd + 1) % 2), pIDX);
                    }
                    pointIDX.add(pIDX);
                }
            }
        }

        plist.clear();

        for (int i = 0; i < pointIDX.size(); i++) {
            List<_point> pIDX = pointIDX.get(i);
            //看可以点到点得距离可不可以直接连起来
            if(i>0){
                _point point = plist.get(plist.size() - 1);
                _point point1 = pIDX.get(0);
                List<_point> pp = obs.getPath(point, point1);
                for (int j = 1; j < pp.size() - 1; j++) {
                    plist.add(pp.get(j));
                }
            }
            int len = pIDX.size();
            for (int j = 0; j < len; j++) {
                // Within a row of more than two crossings, the intermediate path points from
                // crossing j−1 are inserted before crossing j for 2 ≤ j ≤ len−2; a row of 4
                // crossings only does this at j = 2.
                if (len > 2) {
                    if (j > 1 && j < len - 1) {
                        _point point = pIDX.get(j - 1);
                        _point point1 = pIDX.get(j);
                        //点到点直接连下来
                        List<_point> pp = obs.getPath(point, point1);
                        for (int k = 1; k < pp.size() - 1; k++) {
                            plist.add(pp.get(k));
                        }
                    }
                }
                plist.add(pIDX.get(j));
            }

        }


        // The route starts at the aircraft and ends at home. With an empty plist it stays empty,
        // and createMission then produces only its two home items.
        routePoints.clear();
        if(plist!=null&&plist.size()>0){
            routePoints.add(u);
            for (int i = 0; i < plist.size(); i++) {
                LatLng ll = UtilTool.getlatlng(offloadBaseLatLng, plist.get(i));
                routePoints.add(ll);
            }
            routePoints.add(h);
        }
    }
}
