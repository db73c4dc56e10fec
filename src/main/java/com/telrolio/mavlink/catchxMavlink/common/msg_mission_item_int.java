/*
 * A mission item that the caller fills in and toPayload turns into the library payload. toString
 * gives a readable line of the item that leaves out the target ids and the mission type.
 */
package com.telrolio.mavlink.catchxMavlink.common;

import com.telrolio.mavlink.catchxMavlink.MAVLinkMessage;

import io.dronefleet.mavlink.common.MissionItemInt;
import io.dronefleet.mavlink.util.EnumValue;

/**
 * MISSION_ITEM_INT (73): one item of a mission, x and y being latitude and longitude in 1e-7
 * degrees.
 */
public class msg_mission_item_int extends MAVLinkMessage {
    public static final int MAVLINK_MSG_ID_MISSION_ITEM_INT = 73;

    public float param1;
    public float param2;
    public float param3;
    public float param4;
    /**
     * For example, a latitude of 31.2304 degrees is stored as 312304000.
     */
    public int x;
    public int y;
    public float z;
    /**
     * Index of this item in the mission, counted from 0 as in the MAVLink mission protocol.
     */
    public int seq;
    /**
     * command and frame go through EnumValue.create as raw numbers, so any number is sent as
     * given.
     */
    public int command;
    public short target_system;
    public short target_component;
    public short frame;
    /**
     * current and autocontinue are 0 or 1 flags in the MAVLink definition.
     */
    public short current;
    public short autocontinue;
    public short mission_type;

    public msg_mission_item_int() {
        msgid = MAVLINK_MSG_ID_MISSION_ITEM_INT;
    }

    @Override
    public Object toPayload() {
        return MissionItemInt.builder()
                .targetSystem(target_system)
                .targetComponent(target_component)
                .seq(seq)
                .frame(EnumValue.create(frame))
                .command(EnumValue.create(command))
                .current(current)
                .autocontinue(autocontinue)
                .param1(param1)
                .param2(param2)
                .param3(param3)
                .param4(param4)
                .x(x)
                .y(y)
                .z(z)
                .missionType(EnumValue.create(mission_type))
                .build();
    }

    @Override
    public String toString() {
        return "MAVLINK_MSG_ID_MISSION_ITEM_INT - seq:" + seq + " command:" + command + " frame:" + frame
                + " current:" + current + " autocontinue:" + autocontinue + " param1:" + param1
                + " param2:" + param2 + " param3:" + param3 + " param4:" + param4 + " x:" + x + " y:" + y
                + " z:" + z;
    }
}
