package com.telrolio.catchx.catchxlin.ack;

/**
 * Answer to one command sent to the boat: true when the boat accepted it, false when it refused
 * it, the command was refused because another one still waits for its ack, or no ack came in time.
 * It is called on the socket's reading thread or its ack timer thread, not on the main thread.
 */
public interface IMavlinkAck {
    void ackReturn(boolean isSuccessed);
}
