/*
 * Carries one command frame from the sonar, parcelled as the inherited BaseFrame part followed by
 * command and value.
 */
package com.rentevex.fishing.detector.data.receive;

import android.os.Parcel;
import android.os.Parcelable;

import frame.BaseFrame;

/**
 * 声纳发来的命令帧：第4字节为命令，第5、6字节为值（小端有符号short）
 */
public class FdCommondData extends BaseFrame {
    /** 命令 */
    public int commond;
    /** 命令的值 */
    public int value;

    public FdCommondData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The creator reads the inherited part with readFromParcel, then command and value in the
        // order written here, so changing either side means changing the other.
        super.writeToParcel(dest, flags);
        dest.writeInt(commond);
        dest.writeInt(value);
    }

    public static final Parcelable.Creator<FdCommondData> CREATOR = new Parcelable.Creator<FdCommondData>() {
        @Override
        public FdCommondData createFromParcel(Parcel in) {
            FdCommondData cmd = new FdCommondData();
            cmd.readFromParcel(in);
            cmd.commond = in.readInt();
            cmd.value = in.readInt();
            return cmd;
        }

        @Override
        public FdCommondData[] newArray(int size) {
            return new FdCommondData[size];
        }
    };
}
