/*
 * Carries one firmware entry across Parcels; only status can change after creation, through
 * setStatus.
 */
package com.telrolio.update.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个固件：name 是版本（也是下载后的文件名），desc 是说明，url 是下载地址；
 * status 0 未下载，1 下载中，2 已下载，由列表页设置
 */
public class Firmware implements Parcelable {
    private String name;
    private String desc;
    private String url;
    private int status;

    /**
     * Reads name, desc, url, then status, the same order writeToParcel writes them; reordering one
     * side without the other shifts every later field.
     */
    protected Firmware(Parcel in) {
        name = in.readString();
        desc = in.readString();
        url = in.readString();
        status = in.readInt();
    }

    /**
     * Lets Android rebuild a Firmware, or an array of them, from a Parcel; FirmwareInfo uses it to
     * read its nested list.
     */
    public static final Creator<Firmware> CREATOR = new Creator<Firmware>() {
        @Override
        public Firmware createFromParcel(Parcel in) {
            return new Firmware(in);
        }

        @Override
        public Firmware[] newArray(int size) {
            return new Firmware[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(url);
        dest.writeInt(status);
    }
}
