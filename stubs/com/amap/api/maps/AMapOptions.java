/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), a native renderer that can't load here: the options a map opens with (its camera), passed between screens.
 */
package com.amap.api.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.CameraPosition;

public class AMapOptions implements Parcelable {
    private CameraPosition camera;

    public AMapOptions() {
    }

    public AMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public CameraPosition getCamera() {
        return camera;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(camera, flags);
    }

    public static final Creator<AMapOptions> CREATOR = new Creator<AMapOptions>() {
        @Override
        public AMapOptions createFromParcel(Parcel in) {
            return new AMapOptions().camera(in.readParcelable(CameraPosition.class.getClassLoader()));
        }

        @Override
        public AMapOptions[] newArray(int size) {
            return new AMapOptions[size];
        }
    };
}
