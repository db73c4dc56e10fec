/*
 * Holds the nine raw IMU axes of one report. They are copied from a received payload or set by
 * hand, and toPayload turns them back into a payload.
 */
package com.telrolio.mavlink.catchxMavlink.common;

import com.telrolio.mavlink.catchxMavlink.MAVLinkMessage;

import io.dronefleet.mavlink.common.RawImu;

/**
 * RAW_IMU (27). During the water compass calibration the boat carries the calibration state in
 * xgyro.
 */
public class msg_raw_imu extends MAVLinkMessage {
    public static final int MAVLINK_MSG_ID_RAW_IMU = 27;

    public short xacc;
    public short yacc;
    public short zacc;
    public short xgyro;
    public short ygyro;
    public short zgyro;
    public short xmag;
    public short ymag;
    public short zmag;

    public msg_raw_imu() {
        msgid = MAVLINK_MSG_ID_RAW_IMU;
    }

    public msg_raw_imu(RawImu payload) {
        this();
        // Each cast narrows the getter's value to short, the width of the message's 16-bit fields,
        // so a reading of -1200 stays -1200.
        xacc = (short) payload.xacc();
        yacc = (short) payload.yacc();
        zacc = (short) payload.zacc();
        xgyro = (short) payload.xgyro();
        ygyro = (short) payload.ygyro();
        zgyro = (short) payload.zgyro();
        xmag = (short) payload.xmag();
        ymag = (short) payload.ymag();
        zmag = (short) payload.zmag();
    }

    @Override
    public Object toPayload() {
        // The short fields widen back into the builder's setters.
        return RawImu.builder()
                .xacc(xacc).yacc(yacc).zacc(zacc)
                .xgyro(xgyro).ygyro(ygyro).zgyro(zgyro)
                .xmag(xmag).ymag(ymag).zmag(zmag)
                .build();
    }
}
