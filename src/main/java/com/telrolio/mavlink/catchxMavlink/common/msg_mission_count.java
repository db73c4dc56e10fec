/*
 * The caller sets the fields, and toPayload turns them into the library's MissionCount. Nothing
 * here reads a received payload.
 */
package com.telrolio.mavlink.catchxMavlink.common;

import com.telrolio.mavlink.catchxMavlink.MAVLinkMessage;

import io.dronefleet.mavlink.common.MissionCount;
import io.dronefleet.mavlink.util.EnumValue;

/**
 * MISSION_COUNT (44): starts a mission upload with the number of items to come.
 */
public class msg_mission_count extends MAVLinkMessage {
    public static final int MAVLINK_MSG_ID_MISSION_COUNT = 44;

    public int count;
    public short target_system;
    public short target_component;
    public short mission_type;

    public msg_mission_count() {
        msgid = MAVLINK_MSG_ID_MISSION_COUNT;
    }

    @Override
    public Object toPayload() {
        // The target ids pick the receiving system and component. mission_type is wrapped as a raw
        // enum value, so 0 is sent unless it is set.
        return MissionCount.builder()
                .targetSystem(target_system)
                .targetComponent(target_component)
                .count(count)
                .missionType(EnumValue.create(mission_type))
                .build();
    }
}
