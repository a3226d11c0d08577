package me.nereo.multi_image_selector.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture or video, as the selector lists it and the preview pages show it. The one-letter
 * field names are the ones the app reads and writes.
 */
public class MIMediaBean implements Parcelable {
    /**
     * The media's url, or its file path on the device.
     */
    public String v;
    /**
     * The cover image of a video.
     */
    public String y;
    /**
     * True for a video.
     */
    public boolean x;
    /**
     * The id of the media, or of the message that carries it.
     */
    public long A;
    /**
     * True while the media is for VIP members only and the viewer is not one.
     */
    public boolean B;
    /**
     * Width in pixels.
     */
    public int C;
    /**
     * Height in pixels.
     */
    public int D;

    public MIMediaBean() {
    }

    protected MIMediaBean(Parcel in) {
        v = in.readString();
        y = in.readString();
        x = in.readByte() != 0;
        A = in.readLong();
        B = in.readByte() != 0;
        C = in.readInt();
        D = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(v);
        dest.writeString(y);
        dest.writeByte((byte) (x ? 1 : 0));
        dest.writeLong(A);
        dest.writeByte((byte) (B ? 1 : 0));
        dest.writeInt(C);
        dest.writeInt(D);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MIMediaBean> CREATOR = new Creator<MIMediaBean>() {
        @Override
        public MIMediaBean createFromParcel(Parcel in) {
            return new MIMediaBean(in);
        }

        @Override
        public MIMediaBean[] newArray(int size) {
            return new MIMediaBean[size];
        }
    };
}
