/*
 * Process-wide settings store for the drone connection and catchX flight options, backed by
 * SPUtils' default preferences. Each setting is a getter/setter pair over one fixed key, and the
 * getter supplies a default when the key was never written. The fence point is stored through Gson
 * as a JSON string. The single instance comes from a lazily loaded holder class, and every call
 * reads or writes preferences directly, so the object keeps no cached state.
 */
package com.telrolio.base.manager;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * Describe：单例管理类管理类
 */
public class PrefManager {
    //catchX 低电提示
    private static final String CATCHX_LOW_ELECTRICITY = "catchX_low_electricity";
    //catchX 低电执行电压
    private static final String CATCHX_LOW_VOLTAGE_ELECTRICITY = "catchX_low_voltage_electricity";
    //catchX 电子围栏
    private static final String CATCHX_FENCE_COORDINATES = "catchX_fence_coordinates";
    //catchX 安全距离
    private static final String CATCHX_SAFE_DISTANCE = "catchX_safe_distance";
    //catchX 学习者模式
    private static final String CATCHX_LEARNER_MODE_4 = "catchX_learner_mode_4";
    //catchX 路程导航
    private static final String CATCHX_LEARNER_MODE_2 = "catchX_learner_mode_2";
    //catchX 切换停留时间
    private static final String CATCHX_CASTSTOP_TIME = "catchX_castStop_time";
    //catchX 多点停留时间
    private static final String CATCHX_MULPSTOP_TIME = "catchX_mulpStop_time";
    //catchX 区域推进效率
    private static final String CATCHX_REGIONROW_WIDTH = "catchX_regionrow_width";

    private static final String VERSION_CATCHX = "version_catchx";
    private static final String VERSION_CATCHX_BLACK = "version_catchx_black";
    private static final String VERSION_SHARKX = "version_sharkx";

    private static final String IP = "ip";
    private static final String PORT = "port";

    public void setIp(String ip) {
        SPUtils.getInstance().put(IP, ip);
    }

    public String getIp() {
        // Returns the saved host, or the built-in default host string if setIp was never called.
        return SPUtils.getInstance().getString(IP, "192.168.4.1");
    }

    public void setPort(int port) {
        SPUtils.getInstance().put(PORT, port);
    }

    public int getPort() {
        // Defaults to 5000 until setPort stores a value.
        return SPUtils.getInstance().getInt(PORT, 5000);
    }

    //设置是否显示catchX ekf提示框
    public void setCatchXEkfPrompt(String droneId, boolean isShow) {
        // The drone id itself is the key, so these flags share one namespace with every fixed key
        // in this class, with one entry per drone.
        SPUtils.getInstance().put(droneId, isShow);
    }

    //是否显示catchX ekf提示框
    public boolean getCatchXEkfPrompt(String droneId) {
        // No default is passed, so a drone id that was never stored reads as false.
        return SPUtils.getInstance().getBoolean(droneId);
    }

    //低电执行电压
    public float getCatchXLowVoltageElectricity() {
        // Falls back to 10.2 when unset; the value is stored as a float, so it must be read back
        // with getFloat.
        return SPUtils.getInstance().getFloat(CATCHX_LOW_VOLTAGE_ELECTRICITY, 10.2f);
    }

    //低电执行电压
    public void setCatchXLowVoltageElectricity(float lowVoltageElectricity) {
        SPUtils.getInstance().put(CATCHX_LOW_VOLTAGE_ELECTRICITY, lowVoltageElectricity);
    }

    //catchX 电子围栏
    public LatLng getCatchXFenceCoordinates() {
        // Reads the JSON written by setCatchXFenceCoordinates and maps it back onto LatLng with
        // Gson, so a change to the stored format breaks this read.
        return GsonUtils.fromJson(SPUtils.getInstance().getString(CATCHX_FENCE_COORDINATES), LatLng.class);
    }

    //catchX 电子围栏
    public void setCatchXFenceCoordinates(LatLng fenceCoordinates) {
        // Serialised to JSON because SharedPreferences cannot hold a LatLng directly.
        SPUtils.getInstance().put(CATCHX_FENCE_COORDINATES, GsonUtils.toJson(fenceCoordinates));
    }

    //catchX 安全距离
    public int getCatchXSafeDistance() {
        // Defaults to 300 until a value is saved.
        return SPUtils.getInstance().getInt(CATCHX_SAFE_DISTANCE, 300);
    }

    //catchX 安全距离
    public void setCatchXSafeDistance(int safeDistance) {
        SPUtils.getInstance().put(CATCHX_SAFE_DISTANCE, safeDistance);
    }

    //catch 学习者模式 区域航点
    public boolean getCatchXLearnerMode4() {
        // Both learner-mode flags default to true, so they read as enabled until the user sets
        // them.
        return SPUtils.getInstance().getBoolean(CATCHX_LEARNER_MODE_4, true);
    }

    //catch 学习者模式 区域航点
    public void setCatchXLearnerMode4(boolean learnerModeStatus) {
        SPUtils.getInstance().put(CATCHX_LEARNER_MODE_4, learnerModeStatus);
    }

    //catchX 学习者模式 路程导航
    public boolean getCatchXLearnerMode2() {
        return SPUtils.getInstance().getBoolean(CATCHX_LEARNER_MODE_2, true);
    }

    //catchX 学习者模式 路程导航
    public void setCatchXLearnerMode2(boolean learnerModeStatus) {
        SPUtils.getInstance().put(CATCHX_LEARNER_MODE_2, learnerModeStatus);
    }

    //catchX 切换停等时间
    public int getCatchXCastStopTime() {
        // Both stop-time settings default to 5.
        return SPUtils.getInstance().getInt(CATCHX_CASTSTOP_TIME, 5);
    }

    //catchX 切换停等时间
    public void setCatchXCastStopTime(int stopTime) {
        SPUtils.getInstance().put(CATCHX_CASTSTOP_TIME, stopTime);
    }

    //catchX 多点停等时间
    public int getCatchXMulpStopTime() {
        return SPUtils.getInstance().getInt(CATCHX_MULPSTOP_TIME, 5);
    }

    //catchX 多点停等时间
    public void setCatchXMulpStopTime(int stopTime) {
        SPUtils.getInstance().put(CATCHX_MULPSTOP_TIME, stopTime);
    }

    //catchX 区域推进效率
    public int getCatchXRegionRowWidth() {
        return SPUtils.getInstance().getInt(CATCHX_REGIONROW_WIDTH, 1);
    }

    //catchX 区域推进效率
    public void setCatchXRegionRowWidth(int stopTime) {
        // Stores the region row width despite the parameter name; getCatchXRegionRowWidth reads it
        // back with a default of 1.
        SPUtils.getInstance().put(CATCHX_REGIONROW_WIDTH, stopTime);
    }

    //catch 低电提示
    public void setCatchXLowElectricity(int electricity) {
        SPUtils.getInstance().put(CATCHX_LOW_ELECTRICITY, electricity);
    }

    //catch 低电提示
    public int getCatchXLowElectricity() {
        // The low-battery prompt threshold defaults to 50 until it is set.
        return SPUtils.getInstance().getInt(CATCHX_LOW_ELECTRICITY, 50);
    }

    public void setCatchXBlackVersion(String version) {
        SPUtils.getInstance().put(VERSION_CATCHX_BLACK, version);
    }

    public String getCatchXBlackVersion() {
        // The version strings have no explicit default, so an unset one reads as SPUtils' default
        // string.
        return SPUtils.getInstance().getString(VERSION_CATCHX_BLACK);
    }

    public void setCatchXVersion(String version) {
        SPUtils.getInstance().put(VERSION_CATCHX, version);
    }

    public String getCatchXVersion() {
        return SPUtils.getInstance().getString(VERSION_CATCHX);
    }

    public void setSharkXVersion(String version) {
        SPUtils.getInstance().put(VERSION_SHARKX, version);
    }

    public String getSharkXVersion() {
        return SPUtils.getInstance().getString(VERSION_SHARKX);
    }

    /**
     * Created lazily on the first call through the holder class; the JVM initialises the holder
     * once, so every caller gets the same object.
     */
    public static final PrefManager getInstance() {
        return PrefManagerHolder.INSTANCE;
    }

    private static class PrefManagerHolder {
        private static final PrefManager INSTANCE = new PrefManager();
    }

}
