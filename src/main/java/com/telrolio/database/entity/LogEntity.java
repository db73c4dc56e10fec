/*
 * A log row in Room that can also pass between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor copy the same twelve fields in the same order, so the two must change
 * together.
 */
package com.telrolio.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A CatchX log. type: 0 saved here only, 1 uploaded, 2 deleted here and waiting to be deleted on
 * the server. duration is in seconds, distance in metres.
 */
@Entity
public class LogEntity implements Parcelable {
    /**
     * Primary key, and the value that LogFrame rows store in their own log_id column to point at
     * this log.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "log_id")
    public String logId = "";
    @ColumnInfo(name = "owner_id")
    public String ownerId;
    public String city;
    public String title;
    @ColumnInfo(name = "home_latitude")
    public double homeLatitude;
    @ColumnInfo(name = "home_longitude")
    public double homeLongitude;
    public double distance;
    public int type;
    @ColumnInfo(name = "device_type")
    public int deviceType;
    @ColumnInfo(name = "create_time")
    public long createTime;
    @ColumnInfo(name = "update_time")
    public long updateTime;
    public int duration;

    /**
     * Room builds rows through this no-argument constructor.
     */
    public LogEntity() {
    }

    @Ignore
    protected LogEntity(Parcel in) {
        logId = in.readString();
        ownerId = in.readString();
        city = in.readString();
        title = in.readString();
        homeLatitude = in.readDouble();
        homeLongitude = in.readDouble();
        distance = in.readDouble();
        type = in.readInt();
        deviceType = in.readInt();
        createTime = in.readLong();
        updateTime = in.readLong();
        duration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logId);
        dest.writeString(ownerId);
        dest.writeString(city);
        dest.writeString(title);
        dest.writeDouble(homeLatitude);
        dest.writeDouble(homeLongitude);
        dest.writeDouble(distance);
        dest.writeInt(type);
        dest.writeInt(deviceType);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild LogEntity objects and arrays from a
     * Parcel.
     */
    public static final Creator<LogEntity> CREATOR = new Creator<LogEntity>() {
        @Override
        public LogEntity createFromParcel(Parcel in) {
            return new LogEntity(in);
        }

        @Override
        public LogEntity[] newArray(int size) {
            return new LogEntity[size];
        }
    };
}
