/*
 * Manages the drop points a user picks on an AMap map for a cast mission and turns them into
 * MAVLink mission items. Points come in through showLongClickDialog or addPoint, which check work
 * state, home mode, a per-model point limit and a safe distance, then draw a marker, an outbound
 * segment and a red return line; mCastPoints, mCastMarkers and each point's own index must stay
 * aligned position by position. createMission builds missionItems plus the parallel pointIndexes
 * list, and sendMissionCount and runMiss start the upload and the run. During the run, reachedWP
 * reacts to arrivals by pausing and offering bay choices or by reporting bay status. Results reach
 * the UI through Define's main-handler messages and SharedViewModel flags.
 */
package com.telrolio.catchx.catchxlin.mission;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telrolio.base.manager.PrefManager;
import com.telrolio.base.manager.UserManager;
import com.telrolio.catchx.R;
import com.telrolio.catchx.catchxlin.Define;
import com.telrolio.catchx.catchxlin.FlyConfig;
import com.telrolio.catchx.catchxlin.MissInc;
import com.telrolio.catchx.catchxlin.ack.AckState;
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

public class CastMission implements MissInc {

    private Context                               mContext;
    private AMap                                  mMap;
    private SharedViewModel                       mShared;
    /**
     * Counts arrivals accepted by reachedWP during a run; set to -1 when the run ends, completes
     * or returns home.
     */
    private int                                   reached_index;
    /**
     * Chosen points in route order; the element at position i must carry index i, which selects
     * its icon and its marker in mCastMarkers.
     */
    private List<CastPoint>                       mCastPoints;
    private List<Marker>                          mCastMarkers;
    private List<Polyline>                        mCastPolyLines;
    /**
     * Items built by createMission in send order; reachedWP and popSelDlgInrun also read them by
     * index, including the item after a waypoint.
     */
    private List<msg_mission_item_int>            missionItems;
    private boolean                               showPoint;
    /**
     * At most one red line from home to the last point, replaced on every redraw.
     */
    private Polyline                              returnPolyline;
    /**
     * Filled in step with missionItems by createMission: the point's position for each point
     * waypoint, -1 for home and relay items, -2 for the return item and -3 for the final item;
     * reachedWP uses it to find the point behind an item index.
     */
    private List<Integer>                         pointIndexes;
    private Polyline  missionPolyline;
    /**
     * End of the route so far (home before any point, otherwise the last point); the distance
     * shown for a new point is measured from here, and checkUI refreshes it after each change.
     */
    LatLng last                           = null;
    /**
     * Loop condition of the countdown thread; stopThread(false) ends the loop at its next
     * one-second check.
     */
    private boolean                               isStop                   = true;
    /**
     * Seconds counted by the countdown thread, reset to 0 each time it starts.
     */
    private int                                   countdown                = 0;
    private Thread                                threadtime               = null;
    /**
     * Keeps the map, context and shared view model used for drawing, dialogs and UI flags, and
     * creates empty lists so that every list field is non-null from construction on.
     */
    public CastMission(Context mContext, AMap map, SharedViewModel shared){
        mMap = map;
        this.mContext = mContext;
        this.mShared = shared;
        init();
    }
    private void init(){
        mCastPoints = new LinkedList<>();
        mCastMarkers = new LinkedList<>();
        mCastPolyLines =  new LinkedList<>();
        missionItems = new ArrayList<>();
        pointIndexes = new ArrayList<>();
    }

    /**
     * True once at least one point is chosen; checkRun publishes the same test to the view model.
     */
    public boolean canRun(){
        return (mCastPoints.size() > 0);
    }

    @Override
    public void addPoint(LatLng point, String key) {
        // Points may only be added while the work state is WORK_READLY; these checks run in the
        // same order as in showLongClickDialog, but state can change while that dialog is open, so
        // they are repeated here.
        if (Define.getIns().workstat!=WORKSTAT.WORK_READLY){
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point0));
            return;
        }
        if (mShared.homeMode.getValue()){ // 家模式禁止添加点
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point1));
            return;
        }
        // size() > 3 rejects a fifth point under WORK_CATCHX_4 once four are placed; the next
        // check allows only two under WORK_CATCHX_2.
        if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4 && mCastPoints.size()>3){
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point2));
            return;
        }//最多4个点
        if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_2 && mCastPoints.size() > 1){
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point2));
            return;
        }//最多2个点
        // The limit is measured from the shared centerPosition, not from home or from the previous
        // point.
        if (AMapUtils.calculateLineDistance(point,mShared.centerPosition.getValue()) > FlyConfig.getIns().getSafeDistance()) { // 安全距离限制
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_beyond_distance));
            return;
        }
        // Reset here because release empties the list without touching last, so it may still hold
        // an old point.
        if(mCastPoints.size() == 0) last = mShared.homePosition.getValue();
        // The new point's index is the current count, so it equals its position once appended.
        CastPoint castPoint = new CastPoint(point.latitude, point.longitude, mCastPoints.size(),key);
        // Label such as 12.35m for a raw 12.348 m, rounded to two decimals by the format.
        castPoint.setDistance(String.format("%.2f", AMapUtils.calculateLineDistance(last, point)) + "m");
        mCastPoints.add(castPoint);
        // The order matters: drawLine reads the just-appended point as the last element to find
        // its predecessor, and checkUI then moves last onto this point so the next addition
        // measures from it.
        drawPoint(castPoint); // 画点
        drawLine(castPoint); // 画线
        drawReturnLine();
        checkUI();
    }

    /**
     * Publishes run and home-button availability from the point count and recomputes last; called
     * after every addition and deletion.
     */
    private void checkUI(){
        checkRun();
        checkHome();
        if (mCastPoints.size() == 0){
            last = mShared.homePosition.getValue();
        } else{
            CastPoint point = mCastPoints.get(mCastPoints.size()-1);
            last = new LatLng(point.latitude,point.longitude);
        }
    }

    @Override
    public void checkRun(){
        if(mCastPoints.size()>0){
            mShared.setCanRun(true);
        }else{
            mShared.setCanRun(false);
        }
    }
    /**
     * The home button is offered only while no point is set, the opposite of canRun.
     */
    private void checkHome(){
        if(mCastPoints.size()>0){
            mShared.setHomeBtn(false);
        }else{
            mShared.setHomeBtn(true);
        }
    }
    @Override
    public void savePoint(LatLng point,String key){
        PointEntity entity = new PointEntity();
        entity.key =  key;
        entity.userId = UserManager.INSTANCE.getUserId();
        entity.latitude = point.latitude;
        entity.longitude = point.longitude;
        entity.type = 1;
        entity.deviceType = 21;
        entity.createTime = System.currentTimeMillis();
        entity.updateTime = System.currentTimeMillis();
        TelrolioDatabase.getInstance(mContext).pointEntityDao().insertPoint(entity);
    }

    /**
     * Builds the marker bitmap from the point layout: a green icon when bays are assigned, blue
     * otherwise, both picked from the Const arrays by the point index, with the distance label
     * below.
     */
    private void drawPoint(CastPoint point){
        List<CastPoint.Warehouse> warehouseList = point.getSwitch();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.catchx_view_cast_point_view,null);
        ImageView icon = layout.findViewById(R.id.cast_icon);
        TextView distance = layout.findViewById(R.id.cast_distance);
        if (warehouseList!=null && warehouseList.size()>0){
            icon.setImageResource(Const.POINT_GREEN_SOURCE[point.getIndex()]);
        }else{
            icon.setImageResource(Const.POINT_BLUE_SOURCE[point.getIndex()]);
        }
        distance.setText(point.getDistance());
        Marker options =  mMap.addMarker(new MarkerOptions()
                .position(new LatLng(point.latitude,point.longitude))
                .zIndex(3f)
                .icon(BitmapDescriptorFactory.fromView(layout))
                .anchor(0.5f,0.5f)
                .setInfoWindowOffset(0,ConvertUtils.dp2px(28))
                .belowMaskLayer(true)
                .visible(true));
        // Attaching the CastPoint lets the marker be mapped back to its point.
        options.setObject(point);
        // Grows the marker from zero to full size over 500 ms.
        Animation animation = new ScaleAnimation(0,1,0,1);
        animation.setDuration(500);
        options.setAnimation(animation);
        options.startAnimation();
        // Appended in the same order as mCastPoints, so marker i belongs to point i.
        mCastMarkers.add(options);
    }
    /**
     * Draws only the newest segment; the caller must already have appended castPoint, so a size of
     * 1 means the segment starts at home, and otherwise at the second-to-last point.
     */
    private void drawLine(CastPoint castPoint){
        LatLng end = new LatLng(castPoint.latitude,castPoint.longitude);
        LatLng start ;
        if (mCastPoints.size() == 1){
            start = mShared.homePosition.getValue();
        }else {
            CastPoint point = mCastPoints.get(mCastPoints.size() - 2);
            start = new LatLng(point.latitude,point.longitude);
        }
        List<LatLng> tdist=new ArrayList<LatLng>();
        tdist.add(start);
        tdist.add(end);
        //画路线表示
        Polyline polyline = mMap.addPolyline(new PolylineOptions()
                .addAll(tdist)
                .width(8)
                .color(0xFFFFFFFF));
        mCastPolyLines.add(polyline);
    }

    /**
     * 画从家经过所有点的路线
     */
    private void drawLine(){
        List<LatLng> tdist=new ArrayList<LatLng>();
        // With no points nothing is drawn, so no single home vertex is added.
        if (mCastPoints.size()> 0 ){
            tdist.add(mShared.homePosition.getValue());
            for (int i = 0; i < mCastPoints.size(); i++) {
                tdist.add(new LatLng(mCastPoints.get(i).latitude,mCastPoints.get(i).longitude));
            }
            //画路线表示
            Polyline polyline = mMap.addPolyline(new PolylineOptions()
                    .addAll(tdist)
                    .width(8)
                    .color(0xFFFFFFFF));
            mCastPolyLines.add(polyline);
        }
    }

    /**
     * A return line exists only with two or more points: with points A and B it joins home and B,
     * and when the list drops to one point or none, the existing line is only removed.
     */
    private void drawReturnLine(){
        List<LatLng> latLngList = new ArrayList<>();
        if (mCastPoints.size() > 1){
            if (returnPolyline!=null) {
                returnPolyline.remove();
            }
            CastPoint castPoint = mCastPoints.get(mCastPoints.size()-1);
            latLngList.add(mShared.homePosition.getValue());
            latLngList.add(new LatLng(castPoint.latitude,castPoint.longitude));
            returnPolyline = mMap.addPolyline(new PolylineOptions()
                    .addAll(latLngList)
                    .width(8)
                    .color(0xFFFF0000));
        }else{
            if (returnPolyline!=null) {
                returnPolyline.remove();
            }
        }
    }

    @Override
    public void handleCastPointClick(CastPoint castPoint) {
        // The dialog text is the point's longitude and latitude; of the three listeners, the first
        // only closes the dialog, the second deletes the point and the third opens bay selection.
        SingleDialog.showOutAppDialog(mContext,
                mContext.getResources().getString(R.string.catchx_longitude)+castPoint.longitude+"\n" +
                mContext.getResources().getString(R.string.catchx_latitude)+castPoint.latitude,
                mContext.getResources().getString(R.string.catchx_bait),
                mContext.getResources().getString(R.string.catchx_delete),
                mContext.getResources().getString(R.string.catchx_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SingleDialog.disDialog();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SingleDialog.disDialog();
                        // Removes by position, relying on the point's index equalling its place in
                        // the list.
                        mCastPoints.remove(castPoint.getIndex());
                        // All markers and lines are dropped and rebuilt because the indices, icons
                        // and distances of later points shift after a removal.
                        for (int i = 0; i < mCastPolyLines.size(); i++) {
                            mCastPolyLines.get(i).remove();
                        }
                        for (int i = 0; i < mCastMarkers.size(); i++) {
                            mCastMarkers.get(i).remove();
                        }
                        mCastPolyLines.clear();
                        mCastMarkers.clear();
                        // Renumbers and re-measures each remaining point: deleting B from A, B, C
                        // makes C index 1 with its distance now taken from A, while A's distance
                        // is still taken from home.
                        for (int i = 0; i < mCastPoints.size(); i++) {
                            CastPoint point = mCastPoints.get(i);
                            LatLng latLng = new LatLng(point.latitude,point.longitude);
                            String distance;
                            if (i == 0) {
                                distance = String.format("%.2f", AMapUtils.calculateLineDistance(mShared.homePosition.getValue(), latLng)) + "m";
                            }else {
                                int index = i - 1;
                                distance = String.format("%.2f", AMapUtils.calculateLineDistance(new LatLng(mCastPoints.get(index).latitude, mCastPoints.get(index).longitude), latLng)) + "m";
                                point.setDistance(distance);
                            }
                            point.setDistance(distance);
                            point.setIndex(i);
                            drawPoint(point);
                            // drawLine() draws the full home-through-points path from the current
                            // mCastPoints, not just the segment for point i.
                            drawLine();
                        }
                        drawReturnLine();
                        checkUI();
                        // Assigning the same true value again makes LiveData notify its observers
                        // once more.
                        if(mShared.showHistoryPoint.getValue()) mShared.showHistoryPoint.setValue(true);
                    }
                },new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        SingleDialog.disDialog();
                        showWarehouseDialog(castPoint);
                    }
                });

    }
    @Override
    public void showDeleteDialog(CastPoint castPoint) {

    }

    @Override
    public void release() {
        for (int i = 0; i < mCastPolyLines.size(); i++) {
            mCastPolyLines.get(i).remove();
        }
        for (int i = 0; i < mCastMarkers.size(); i++) {
            mCastMarkers.get(i).remove();
        }
        mCastPolyLines.clear();
        mCastMarkers.clear();
        mCastPoints.clear();
        if (returnPolyline!=null) {
            returnPolyline.remove();
        }
        if(mShared.showHistoryPoint.getValue()) mShared.showHistoryPoint.setValue(true);
        Define.SendMainHanderMsg(500,0,0);
    }

    private void showWarehouseDialog(final CastPoint castPoint){
        // Bay selection for a planned point; the cancel listener also frees Define.havedlg.
        SingleDialog.showDelPoint(mContext,mCastPoints,
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        Define.havedlg=0;
                        SingleDialog.disDialog();
                    }
                },new CallBackUIPoint(){
                    @Override
                    public void onBarnsChosen(CheckBox[] barns) {
                        SingleDialog.disDialog();
                        List<CastPoint.Warehouse> warehouseList = new ArrayList<>();
                        for (int i = 0; i < barns.length; i++) {
                            // Only boxes that are both enabled and checked count: box position i
                            // becomes bay index i, its castflag entry is set, and the bay is
                            // stored with status 0.
                            if(barns[i].isEnabled()){
                                if(barns[i].isChecked()){
                                    CastPoint.Warehouse warehouse = new CastPoint.Warehouse(i, 0);
                                    warehouseList.add(warehouse);
                                    Define.castflag[i]=true;
                                }
                            }
                        }
                        castPoint.getSwitch().addAll(warehouseList);//把新选中的仓位内容，追加到对应的地点内容
                        if(castPoint.getSwitch().size()>0){ //有仓位内容时，标记改为绿色图标
                            LayoutInflater inflater = LayoutInflater.from(mContext);
                            FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.catchx_view_cast_point_view,null);
                            ImageView icon = layout.findViewById(R.id.cast_icon);
                            TextView distance = layout.findViewById(R.id.cast_distance);
                            icon.setImageResource(Const.POINT_GREEN_SOURCE[castPoint.getIndex()]);
                            distance.setText(castPoint.getDistance());
                            // The marker is looked up by the point's index, so this depends on
                            // markers and points staying aligned.
                            mCastMarkers.get(castPoint.getIndex()).setIcon(BitmapDescriptorFactory.fromView(layout));
                        }
                    }
                });
    }

    /**
     * Long-press entry point: runs the same checks as addPoint before any dialog, so a rejected
     * point never gets a confirmation, then asks for confirmation and shows the distance from
     * last.
     */
    public void showLongClickDialog(LatLng point){
        if (Define.getIns().workstat!=WORKSTAT.WORK_READLY){
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point0));
        }else if (mShared.homeMode.getValue()){
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point1));
        }else if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4 && mCastPoints.size()>3){
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point2));
        }else if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_2 && mCastPoints.size() > 1){
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_no_select_point2));
        }else if (AMapUtils.calculateLineDistance(point,mShared.centerPosition.getValue()) > FlyConfig.getIns().getSafeDistance()) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_point_beyond_distance));
        }else {
            String format;
            if (mCastPoints.size() == 0){
                format = mContext.getResources().getString(R.string.catchx_task_whether_add_point1);
                // With no points the distance is taken from home, matching what addPoint will
                // store.
                last = mShared.homePosition.getValue();
            }else {
                format = mContext.getResources().getString(R.string.catchx_task_whether_add_point2);
            }
            // The chosen format string receives the distance text, for example 8.40m.
            String message = String.format(format, String.format("%.2f", AMapUtils.calculateLineDistance(last, point)) + "m");
            SingleDialog.showDoubleDialog(mContext, message,
                    mContext.getResources().getString(R.string.catchx_cancel),
                    mContext.getResources().getString(R.string.catchx_confirm),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SingleDialog.disDialog();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SingleDialog.disDialog();
                            String key = UUID.randomUUID().toString();
                            // addPoint may still refuse the point if state changed while the
                            // dialog was open; comparing the sizes ensures that only a point
                            // actually added is saved, under the same key.
                            int before = mCastPoints.size();
                            addPoint(point, key);
                            if (mCastPoints.size() > before) {
                                savePoint(point, key);
                            }
                        }
                    });
        }
    }

    @Override
    public boolean createMission() {
        // Without a known home neither the first nor the last item can be built, so no mission is
        // created and false is returned.
        if(mShared.homePosition.getValue() == null)
        {
            ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_task_init_failed));
            return false;
        }
        // Both lists are rebuilt together so pointIndexes keeps one entry per mission item at the
        // same position.
        missionItems.clear();
        pointIndexes.clear();
        int roverID = 0;
        /*起飞航点*/
        LatLng home = ConverterUtil.delta(mShared.homePosition.getValue());
        // Coordinates pass through ConverterUtil.delta and are then scaled by 10^7 and truncated:
        // 22.5432101 degrees becomes 225432101.
        int homeLat = (int)(home.latitude* 10000000);
        int homeLon = (int)(home.longitude * 10000000);
        // Item 0 is the home waypoint; each item's sequence number is the list size at the moment
        // it is built, so sequence numbers equal positions.
        msg_mission_item_int startWP = Define.createWPmission(missionItems.size(), roverID, 0, 16, 0, 0, 0, 0, homeLat, homeLon, 1.0f);
        missionItems.add(startWP);
        pointIndexes.add(-1);
        int index = -1;
        for (CastPoint castPoint : mCastPoints) {
            LatLng tmp = ConverterUtil.delta(new LatLng(castPoint.latitude,castPoint.longitude));
            int lat = (int)(tmp.latitude* 10000000);
            int lon = (int)(tmp.longitude * 10000000);
            index++;
            pointIndexes.add(index);
            // Hold time is 5 when the point has no bays, otherwise the stored cast stop time; the
            // point's bay count is passed along as well.
            msg_mission_item_int airPort = Define.createWPmission(missionItems.size(), roverID, 3, 16,castPoint.getSwitch().size() == 0 ? 5f : PrefManager.getInstance().getCatchXCastStopTime(), 0, 0, castPoint.getSwitch().size(), lat, lon, 0);
            missionItems.add(airPort);
            for (int i = 0; i < castPoint.getSwitch().size(); i++) {
                // Relay items map to -1 because they belong to no point of their own.
                pointIndexes.add(-1);
                // One relay command per chosen bay follows its waypoint, with the bay's relay as
                // the first parameter.
                msg_mission_item_int switchCmd = Define.createWPmission(missionItems.size(), roverID, 3, 181, Define.hopperRelay(castPoint.getSwitch().get(i).getIndex()), 1.0f, 0, 0, 0, 0, 0);
                missionItems.add(switchCmd);
            }
        }

        // More than one item means at least one point was added, so a return item follows the last
        // point; points P0 with two bays and P1 with none give the items home, P0, relay, relay,
        // P1, return, final, with pointIndexes -1, 0, -1, -1, 1, -2, -3.
        if(missionItems.size() > 1)
        {
            pointIndexes.add(-2);
            msg_mission_item_int rtl = Define.createWPmission(missionItems.size(), roverID, 3, 20, 0, 0, 0, 0, 0, 0,0);
            missionItems.add(rtl);
        }
        // The final item at home always closes the list, so even with no points the mission has
        // two items.
        pointIndexes.add(-3);
        /*降落航点*/
        msg_mission_item_int stopWP = Define.createWPmission(missionItems.size(), roverID, 0, 17, 0, 0, 0.1f, 0, homeLat, homeLon, 1);
        missionItems.add(stopWP);
        return true;
    }

    @Override
    public boolean sendMissionCount() {
        msg_mission_count missionCount = new msg_mission_count();
        missionCount.count = missionItems.size();
        Define.mavlinkTcpSocket.sendMavMsg(missionCount);
        return true;
    }

    @Override
    public boolean runMiss(Context context){
        Define.SendCommand(224, 0, 0,0,0, 1, new IMavlinkAck() {
            @Override
            public void ackReturn(boolean success) {
                if(success)
                {
                    Define.SendCommand(400, 1, 0,0,0, new IMavlinkAck() {
                        @Override
                        public void ackReturn(boolean success1) {
                            if(success1)
                            {
                                Define.SendCommand(176, 1, 10, 0,0, new IMavlinkAck() {
                                    @Override
                                    public void ackReturn(boolean success2) {
                                        if(success2) {
                                            Define.SendMainHanderMsg(501, 0, 0);
                                        }else{
                                            Define.SendMainHanderMsg(503, 0, 0);
                                        }
                                    }
                                });
                            }
                            else {
                                Define.SendMainHanderMsg(503, 0, 0);
                            }
                        }
                    });
                }else
                {
                    Define.SendMainHanderMsg(503, 0, 0);
                }
            }
        });
        return true;
    }

    @Override
    public boolean regionRun() {
        return false;
    }

    @Override
    public void updateMission() {
        Define.SendMainHanderMsg(500,0,0);
    }
    @Override
    public List<msg_mission_item_int> getMissionList() {
        return missionItems;
    }

    @Override
    public void dismissDelete(){
        if(mCastPoints != null && mCastPoints.size()>0){
            for (int i=0;i<mCastPoints.size();i++){
                if(mCastPoints.get(i).getSwitch().size()!=0){
                    mCastMarkers.get(i).hideInfoWindow();
                }
            }
        }
    }

    @Override
    public void resetNestHook() {
        if(mCastPoints != null && mCastPoints.size()>0){
            for (int i=0;i<mCastPoints.size();i++){
                CastPoint castPoint = mCastPoints.get(i);
                if(castPoint.getSwitch().size()!=0){
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.catchx_view_cast_point_view,null);
                    ImageView icon = layout.findViewById(R.id.cast_icon);
                    TextView distance = layout.findViewById(R.id.cast_distance);
                    icon.setImageResource(Const.POINT_BLUE_SOURCE[castPoint.getIndex()]);
                    distance.setText(castPoint.getDistance());
                    mCastMarkers.get(i).setIcon(BitmapDescriptorFactory.fromView(layout));
                    mCastMarkers.get(i).hideInfoWindow();
                    for (int j=0 ; j<castPoint.getSwitch().size();j++){
                        if(castPoint.getSwitch().get(j).getStatus()==0){
                            Define.castflag[castPoint.getSwitch().get(j).getIndex()]=false;
                        }
                    }
                }
                castPoint.getSwitch().clear();
            }
        }
    }

    @Override
    public int getPointSize() {
        return mCastPoints.size();
    }

    @Override
    public void missionComplete() {
        mCastPoints.clear();
        reached_index = -1;
        pointIndexes.clear();
        Define.SendMainHanderMsg(400,0,0);
    }

    @Override
    public void stopMission()
    {
        // No ack callback is given, so a failure is not reported; continueMission sends the same
        // command with 10.
        Define.SendCommand(176, 1, 5,0,0, null);
    }

    @Override
    public  void continueMission()
    {
        Define.SendCommand(176, 1, 10,0,0, null);
    }

    @Override
    public void clearMission()
    {
        // Only the item-to-point map is cleared; missionItems stays, and reachedWP then skips bay
        // reporting because its index bound fails.
        pointIndexes.clear();
    }

    /*显示选择对话框*/
    private void popSelDlgInrun(int index)
    {
        // Define.havedlg keeps this dialog single: it is set to 1 while the dialog is shown and
        // cleared by either listener, and if it is already 1 the call does nothing.
        if(Define.havedlg==0)
        {
            Define.havedlg = 1;
            SingleDialog.showSelDlgInrun(mContext,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Define.havedlg=0;
                            SingleDialog.disDialog();
                            // A return item directly after this waypoint selects the home
                            // message.
                            if (missionItems.get(index + 1).command == 20){ //最后一个点显示为返航
                                Define.SendMainHanderMsg(702,1, 0,"ct_next_home");
                            }else {
                                Define.SendMainHanderMsg(702,1, 0,"ct_next_spot");
                            }
                            // Resumes with the same command continueMission sends, showing a toast
                            // only on failure.
                            Define.SendCommand(176, 1, 10,0,0, new IMavlinkAck() {
                                @Override
                                public void ackReturn(boolean success) {
                                    if(!success) {
                                        ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_command_execution_failed));
                                    }
                                }
                            });
                        }
                    },
                    new CallBackUIPoint(){
                        @Override
                        public void onBarnsChosen(CheckBox[] barns) {
                            Define.havedlg=0;
                            SingleDialog.disDialog();
                            // Bays picked here are stored with status 1, unlike status 0 in the
                            // planning dialog, and are marked in castflag.
                            List<CastPoint.Warehouse> warehouseList = new ArrayList<>();
                            for (int i = 0; i < barns.length; i++) {
                                if(barns[i].isEnabled()){
                                    if(barns[i].isChecked()){
                                        Define.castflag[i] = true;
                                        warehouseList.add(new CastPoint.Warehouse(i,1));
                                    }
                                }
                            }
                            // The resume is sent on a worker thread; only after a successful ack
                            // is message 606 posted with the waypoint index and the chosen bays,
                            // and only then are the bays dropped.
                            new Thread(new Runnable(){
                                @Override
                                public void run(){
                                    Define.SendCommand(176, 1, 10,0,0, new IMavlinkAck() {
                                        @Override
                                        public void ackReturn(boolean success) {
                                            if(!success) {
                                                ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_command_execution_failed));
                                            }else{
                                                Define.SendMainHanderMsg(606,index,0,warehouseList);
                                                //命令成功后，才投放选中的仓位
                                                ThrowShippingSpace(barns);
                                            }
                                        }
                                    });
                                }
                            }).start();
                            // The next-target message is posted right away, without waiting for
                            // the resume ack.
                            if (missionItems.get(index + 1).command == 20){ //最后一个点显示为返航
                                Define.SendMainHanderMsg(702,1, 0,"ct_next_home");
                            }else {
                                Define.SendMainHanderMsg(702,1, 0,"ct_next_spot");
                            }

                        }
                    });
            // Posted once the dialog is set up, whenever the havedlg guard allowed it to open.
            Define.SendMainHanderMsg(702,1, 0,"ct_arrive_point");
        }
    }
    /*投撒弹仓*/
    private void ThrowShippingSpace(CheckBox[] barns)
    {
        // Reads the checkboxes again, with the same enabled-and-checked rule, instead of taking
        // the warehouse list.
        List<Integer> bays = new ArrayList<>();
        for (int i = 0; i < barns.length; i++) {
            if(barns[i].isEnabled()){
                if(barns[i].isChecked()){
                    Define.castflag[i] = true;
                    bays.add(i);
                }
            }
        }
        new Thread(new Runnable(){
            @Override
            public void run(){
                // Each bay maps to an output channel, and bays 0 and 1 depend on the model: under
                // WORK_CATCHX_4, bays 0 and 3 give channels 1 and 3, otherwise bay 0 gives 0; bay
                // 2 shares channel 0 and bays above 3 use 4.
                for (int bay : bays ) {
                    int ch = 0;
                    switch (bay){
                        case 0://舵机通道
                            ch = (FlyConfig.getIns().WORKFLAG_2 != WORKFLAG.WORK_CATCHX_4) ? 0 : 1;
                            break;
                        case 1:
                            ch = (FlyConfig.getIns().WORKFLAG_2 != WORKFLAG.WORK_CATCHX_4) ? 1 : 2;
                            break;
                        case 2:
                            ch = 0;
                            break;
                        case 3:
                            ch = 3;
                            break;
                        default:
                            ch = 4;
                            break;
                    }
                    // The ack is ignored; commands are spaced 500 ms apart on this worker thread,
                    // so three bays take about 1.5 s.
                    Define.SendCommand(181, ch, 1, 0,0, new IMavlinkAck() {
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
    /*返航*/
    @Override
    public  void rtl()
    {
        // Hides bay info windows and clears the item-to-point map first, so reachedWP no longer
        // reports bay status for later arrivals.
        dismissDelete();
        pointIndexes.clear();
        // Two commands in sequence, the second sent only after the first succeeds; isPhoneRtl is
        // true only between them and is reset on every outcome.
        Define.SendCommand(176, 1, 5,0,0, new IMavlinkAck() {
            @Override
            public void ackReturn(final boolean success2) {
                if(success2) {
                    Define.getIns().isPhoneRtl = true;
                    Define.SendCommand(176, 1, 11,0,0, new IMavlinkAck() {
                        @Override
                        public void ackReturn(boolean success3) {
                            Define.getIns().isPhoneRtl = false;
                            if(success3){
                                // Only a successful second ack clears the points and posts 700,
                                // then 502.
                                mCastPoints.clear();
                                reached_index = -1;
                                Define.SendMainHanderMsg(700,0,0);
                                Define.SendMainHanderMsg(502,0,0);
                            }
                            else {
                                ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_command_execution_failed));
                            }
                        }
                    });
                }else{
                    Define.getIns().isPhoneRtl = false;
                    ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_command_execution_failed));
                }
            }
        });
    }

    @Override
    public int getMissionSize() {
        return missionItems.size();
    }

    @Override
    public void reachedWP(int index){
        if(Define.getIns().workstat==WORKSTAT.WORK_ING){
            // Item 0 is home, which the run starts from and never drives to: leaving it is no
            // arrival.
            if(missionItems.size()>0 && index > 0 && index < missionItems.size()){

                reached_index = reached_index + 1;
                msg_mission_item_int float_info = missionItems.get(index);
                Log.d("msg_mission_item_int", float_info.toString());
                Log.d("reachedWP", "当前索引：" + index + "\n" + GsonUtils.toJson(float_info));
                if ((float_info != null)) {
                    // Only items with command 16 pause or report; relay items skip straight to the
                    // end-of-run check.
                    if (float_info.command == 16) {
                        // A zero param4 pauses here and lets the user choose bays; a nonzero one
                        // goes to bay status reporting instead.
                        if ((int) float_info.param4 == 0) {
                            /*到达航点-暂停*/
                            Define.pre_rover_mode = Define.getIns().rover_mode;

                            // The pause command is sent only when there is no MAVLink ack timer or
                            // its state is not NNORMAL.
                            if (Define.mavlinkTcpSocket.timerMavlink == null || Define.mavlinkTcpSocket.timerMavlink.getState() != AckState.NNORMAL) {
                                Define.SendCommand(176, 1, 5, 0, 0, new IMavlinkAck() {
                                    @Override
                                    public void ackReturn(boolean success) {
                                        // The dialog is posted to the main looper so it is built
                                        // on the UI thread, whichever thread delivers the ack.
                                        if (success) {
                                            // 抛撒点逻辑
                                            new Handler(Looper.getMainLooper()).post(() -> popSelDlgInrun(index));
                                        }
                                    }
                                });
                            }
                        }
                        else if (index < pointIndexes.size()) {
                            /*上报弹仓状态*/
                            Log.i("qweqwe11","第"+String.valueOf(pointIndexes.get(index))+"点");

                            String str="str=";
                            if(pointIndexes!=null && pointIndexes.size()>0){
                                for (int i=0;i<pointIndexes.size();i++) str = str+String.valueOf(pointIndexes.get(i));
                            }
                            // pointIndexes maps the item back to its point; in createMission's
                            // example, item 4 gives point 1.
                            CastPoint castPoint = mCastPoints.get(pointIndexes.get(index));
                            List<CastPoint.Warehouse> warehouseList = castPoint.getSwitch();

                            // Every bay of the point is marked status 1 before message 606 carries
                            // the list.
                            for(int i = 0; i < castPoint.getSwitch().size(); i++)
                            {
                                castPoint.getSwitch().get(i).setStatus(1);
                            }
                            Define.SendMainHanderMsg(606,index,0,warehouseList);
                        }
                    }//航点结束
                    // The return item or the final item ends the run: points and the item map are
                    // cleared and 400 is posted, as in missionComplete.
                    if (float_info.command == 20 || float_info.command == 17) {
                        mCastPoints.clear();
                        reached_index = -1;
                        pointIndexes.clear();
                        // 返航结束后，需要重置
                        Define.SendMainHanderMsg(400,0,0);
                    }
                }
                Log.i("erseq111111", "reachedWP__" + float_info.param4);
            }else{
                // For index 0 or an index out of range, only pending 702 messages are removed.
                Define.getIns().uihandler.removeMessages(702);
            }
        }
    }
    /**
     * Counts one step per second up to 30 while isStop stays true; at step 29, about 28 s after
     * start, it resumes the mission, closes the dialog, frees havedlg and removes pending 702
     * messages.
     */
    private void ThreadCountdown(){//30秒倒计时
        countdown = 0;
        isStop = true;
        if(threadtime != null){
            threadtime = null;
        }
        threadtime  = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isStop && countdown < 30) {
                    countdown++;
                    if(countdown == 29){
                        Define.SendCommand(176, 1, 10,0,0, null);
                        SingleDialog.disDialog();
                        Define.havedlg=0;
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
    private void stopThread(boolean flag){
        isStop = flag;
    }
}
