/*
 * Holds one aircraft's mutable state as public fields. This covers map position and home point,
 * speed and heading readings, battery values and status flags. The constructor gives every field
 * it lists a starting value, and a few fields also have getter/setter pairs.
 */
package com.telrolio.catchx.catchxlin.bean;

import com.amap.api.maps.model.LatLng;

public class UavCatchx {

    public double voltage2;
    public double battery;
    public double current_battery;
    public int armed;
    public long date;

    public  UavCatchx(){
        isSelectHomeing = false;
        realt = 0f;
        speed = 0f;
        yaw = 0f;
        curmode = -1;
        // Right after construction, pos and catchXhome are non-null LatLng objects at (0, 0), not
        // null.
        pos = new LatLng(0, 0);
        catchXhome = new LatLng(0, 0);
        fixpos = false;
        armed = 0;
        sethome = false;
        // A new instance starts with isCatchxFirst set to true, which its field comment describes
        // as marking a new connection.
        isCatchxFirst = true;
        voltage2 = 0;
        battery = 0;
        current_battery = 0;
        startDraw = false;

    }



    public  final String ID_ICON_AIRPORT = "ID_ICON_AIRPORT";

    public LatLng getCatchXhome() {
        return catchXhome;
    }

    public void setCatchXhome(LatLng catchXhome) {
        this.catchXhome = catchXhome;
    }



    //判定是否为新连接
    public  boolean isCatchxFirst;

    /**
     * 机臂数
     */
    public int selectFlag = 1;

    /**
     * 是否在获取指南针
     */
    public synchronized boolean isCompassIng() {
        return isCompassIng;
    }

    /**
     * Both compass accessors lock on this instance, so reads and writes made through them are
     * ordered across threads.
     */
    public synchronized void setCompassIng(boolean compassIng) {
        isCompassIng = compassIng;
    }

    /**
     * 是否在获取指南针
     */
    public  boolean isCompassIng = false;;


    public boolean isSelectHomeing;
    public float realt;
    public float speed;
    public float yaw;
    public int curmode;
    public LatLng pos ;
    public LatLng catchXhome ;
    public boolean fixpos;
    public boolean sethome;
    public boolean startDraw;

    public int getSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(int selectFlag) {
        this.selectFlag = selectFlag;
    }

}
