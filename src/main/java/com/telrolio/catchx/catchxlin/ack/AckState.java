package com.telrolio.catchx.catchxlin.ack;

/**
 * State of the command that MavlinkTcpSocket.timerMavlink keeps: NNORMAL while it waits for the
 * boat's ack, then SUCCESS, FAIL or TIMEOUT.
 */
public enum AckState {
    NNORMAL,
    SUCCESS,
    FAIL,
    TIMEOUT
}
