/*
 * Keeps only the battery part of one SYS_STATUS report: voltage, current, remaining charge and
 * load. They are copied from a received payload or turned back into one by toPayload.
 */
package com.telrolio.mavlink.catchxMavlink.common;

import com.telrolio.mavlink.catchxMavlink.MAVLinkMessage;

import io.dronefleet.mavlink.common.SysStatus;

/**
 * SYS_STATUS (1): the boat's battery, voltage_battery in millivolts, current_battery in 10 mA,
 * battery_remaining in percent (-1 when unknown).
 */
public class msg_sys_status extends MAVLinkMessage {
    public static final int MAVLINK_MSG_ID_SYS_STATUS = 1;

    public int voltage_battery;
    public short current_battery;
    public byte battery_remaining;
    public int load;

    public msg_sys_status() {
        msgid = MAVLINK_MSG_ID_SYS_STATUS;
    }

    public msg_sys_status(SysStatus payload) {
        this();
        voltage_battery = payload.voltageBattery();
        current_battery = (short) payload.currentBattery();
        // The byte cast keeps the unknown marker -1 as -1. For the voltage, 12600 in
        // voltage_battery means 12.6 V.
        battery_remaining = (byte) payload.batteryRemaining();
        load = payload.load();
    }

    @Override
    public Object toPayload() {
        return SysStatus.builder()
                .voltageBattery(voltage_battery)
                .currentBattery(current_battery)
                .batteryRemaining(battery_remaining)
                .load(load)
                .build();
    }
}
