package com.telrolio.mavlink.catchxMavlink;

/**
 * A MAVLink message of the console, with the fields of the MAVLink definition. The framing, the
 * CRC and the wire layout are done by the served MAVLink package (io.dronefleet.mavlink): a
 * message that the console sends gives its payload there through toPayload().
 */
public abstract class MAVLinkMessage {
    /**
     * The message id of the MAVLink definition.
     */
    public int msgid;

    /**
     * The served package's payload object for this message, ready to be framed and sent.
     */
    public abstract Object toPayload();
}
