/*
 * Holds one EKF status report. It is either built from a received library payload or turned back
 * into a payload by toPayload, and the five variances are copied unchanged both ways.
 */
package com.telrolio.mavlink.catchxMavlink.ardupilotmega;

import com.telrolio.mavlink.catchxMavlink.MAVLinkMessage;

import io.dronefleet.mavlink.ardupilotmega.EkfStatusReport;
import io.dronefleet.mavlink.util.EnumValue;

/**
 * EKF_STATUS_REPORT (193, ArduPilot dialect): the variances of the boat's position estimate.
 */
public class msg_ekf_status_report extends MAVLinkMessage {
    /**
     * Every constructor stores this id in msgid; the payload constructor does it through this().
     */
    public static final int MAVLINK_MSG_ID_EKF_STATUS_REPORT = 193;

    public float velocity_variance;
    public float pos_horiz_variance;
    public float pos_vert_variance;
    public float compass_variance;
    public float terrain_alt_variance;
    public int flags;

    public msg_ekf_status_report() {
        msgid = MAVLINK_MSG_ID_EKF_STATUS_REPORT;
    }

    public msg_ekf_status_report(EkfStatusReport payload) {
        this();
        velocity_variance = payload.velocityVariance();
        pos_horiz_variance = payload.posHorizVariance();
        pos_vert_variance = payload.posVertVariance();
        compass_variance = payload.compassVariance();
        terrain_alt_variance = payload.terrainAltVariance();
        // A report with no flags object gives 0, meaning no flag is set. Otherwise the raw bit
        // value is kept, so 3 stays 3.
        flags = payload.flags() == null ? 0 : payload.flags().value();
    }

    @Override
    public Object toPayload() {
        // EnumValue.create wraps the raw int again, so the flags read from a payload survive a
        // round trip.
        return EkfStatusReport.builder()
                .velocityVariance(velocity_variance)
                .posHorizVariance(pos_horiz_variance)
                .posVertVariance(pos_vert_variance)
                .compassVariance(compass_variance)
                .terrainAltVariance(terrain_alt_variance)
                .flags(EnumValue.create(flags))
                .build();
    }
}
