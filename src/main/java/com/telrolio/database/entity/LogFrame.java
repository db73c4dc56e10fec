/*
 * Room row for one record of a log, joined to its LogEntity only by the log_id string. No foreign
 * key is declared, so deleting a log row does not by itself remove its frames.
 */
package com.telrolio.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One record a second of a CatchX log, keyed to it by logId.
 */
@Entity
public class LogFrame {
    /**
     * An id of 0 on insert lets Room assign the next number.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "log_id")
    public String logId;
    public double latitude;
    public double longitude;
    @ColumnInfo(name = "fc_mode")
    public int fcMode;
    @ColumnInfo(name = "fc_voltage")
    public float fcVoltage;
    public float electric;
    public float distance;
    public float height;
    @ColumnInfo(name = "h_speed")
    public float hSpeed;
    @ColumnInfo(name = "v_speed")
    public float vSpeed;
    public double direction;
    public int arrive;
    @ColumnInfo(name = "hook_cast_cabin")
    public int hookCastCabin;
    public double x;
    public double y;
    public double z;
    public double roll;
    public double pitch;
    public float weight;
}
