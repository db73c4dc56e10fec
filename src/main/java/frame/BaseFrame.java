/*
 * Base for frames carried in Bundles. Only the raw byte array crosses the Parcel: writeToParcel
 * writes it and readFromParcel reads it back.
 */
package frame;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帧基类：命令帧与数据帧都经由 Handler 的 Bundle 传递，所以都是 Parcelable
 */
public abstract class BaseFrame implements Parcelable {

    /** 帧的原始字节 */
    public byte[] data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }

    public void readFromParcel(Parcel in) {
        data = in.createByteArray();
    }
}
