/*
 * Holds a depth-range switch request as a mode plus minimum and maximum depth in metres. It is
 * parcelled as the inherited BaseFrame part followed by the three ints.
 */
package com.rentevex.fishing.detector.data.receive;

import android.os.Parcel;
import android.os.Parcelable;

import frame.BaseFrame;

/**
 * 解析时得出的换档请求：由 FishingDetectorService 转成 CommandDepthSwitch 发给声纳
 */
public class FdDepthSwitchCommond extends BaseFrame {
    /** 换档模式 */
    public int mode;
    /** 档位的最小深度（米） */
    public int minDepth;
    /** 档位的最大深度（米），即档位 */
    public int maxDepth;

    public FdDepthSwitchCommond(int mode, int minDepth, int maxDepth) {
        this.mode = mode;
        this.minDepth = minDepth;
        this.maxDepth = maxDepth;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mode);
        dest.writeInt(minDepth);
        dest.writeInt(maxDepth);
    }

    public static final Parcelable.Creator<FdDepthSwitchCommond> CREATOR = new Parcelable.Creator<FdDepthSwitchCommond>() {
        @Override
        public FdDepthSwitchCommond createFromParcel(Parcel in) {
            // Unlike the other frames, the creator builds through the three-argument constructor,
            // so it reads the leading byte array into data itself. Java evaluates arguments left
            // to right, so the three readInt calls take mode, minDepth and maxDepth in the order
            // they were written.
            byte[] data = in.createByteArray();
            FdDepthSwitchCommond cmd = new FdDepthSwitchCommond(in.readInt(), in.readInt(), in.readInt());
            cmd.data = data;
            return cmd;
        }

        @Override
        public FdDepthSwitchCommond[] newArray(int size) {
            return new FdDepthSwitchCommond[size];
        }
    };
}
