/*
 * Carries one device type with its connection address and firmware list across Parcels, nesting
 * each Firmware through Firmware.CREATOR.
 */
package com.telrolio.update.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一种设备的固件：设备类型、名称、升级时连接的地址（ip、port）和它的固件列表
 */
public class FirmwareInfo implements Parcelable {
    private int type;
    private String deviceName;
    private String ip;
    private int port;
    private List<Firmware> firmware;

    /**
     * Field order must match writeToParcel: type, deviceName, ip, port, then the list; a list
     * written as null comes back as null.
     */
    protected FirmwareInfo(Parcel in) {
        type = in.readInt();
        deviceName = in.readString();
        ip = in.readString();
        port = in.readInt();
        firmware = in.createTypedArrayList(Firmware.CREATOR);
    }

    public static final Creator<FirmwareInfo> CREATOR = new Creator<FirmwareInfo>() {
        @Override
        public FirmwareInfo createFromParcel(Parcel in) {
            return new FirmwareInfo(in);
        }

        @Override
        public FirmwareInfo[] newArray(int size) {
            return new FirmwareInfo[size];
        }
    };

    public int getType() {
        return type;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    /**
     * Returns the held list itself, so changes made to it reach this object.
     */
    public List<Firmware> getFirmware() {
        return firmware;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(deviceName);
        dest.writeString(ip);
        dest.writeInt(port);
        // Writes each Firmware without its class name, which is why reading needs
        // Firmware.CREATOR.
        dest.writeTypedList(firmware);
    }
}
