package com.telrolio.catchx.catchxlin;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.telrolio.catchx.catchxlin.bean.CastPoint;
import com.telrolio.mavlink.catchxMavlink.common.msg_mission_item_int;

import java.util.List;

/**
 * A mission of the console (cast, multi-point, region): its points on the map, the MAVLink items
 * built from them, and its run on the boat.
 */
public interface MissInc {
    void addPoint(LatLng point, String key);

    void savePoint(LatLng point, String key);

    void checkRun();

    void handleCastPointClick(CastPoint castPoint);

    void showDeleteDialog(CastPoint castPoint);

    void release();

    boolean createMission();

    boolean sendMissionCount();

    boolean runMiss(Context context);

    boolean regionRun();

    void updateMission();

    List<msg_mission_item_int> getMissionList();

    void dismissDelete();

    void resetNestHook();

    int getPointSize();

    int getMissionSize();

    void missionComplete();

    void stopMission();

    void continueMission();

    void clearMission();

    void rtl();

    void reachedWP(int seq);
}
