/*
 * Discover region passed between components as a Parcel: four strings, then the vip_only int,
 * written and read in the same order. It can be built empty, from all five values, or from a
 * parcel. Of its fields, only the code, the name and the VIP flag can be read.
 */
package com.lorbetor.app.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A discover region. vip_only 1 means only VIP users may open its profiles.
 */
public class RegionVO implements Parcelable {
    private String region_code;
    private String name;
    private String icon;
    /**
     * icon and desc go through the parcel but have no getters here.
     */
    private String desc;
    /**
     * Kept as an int; isVipOnly is true only for exactly 1, so 0, 2 or any other value leaves the
     * region open to all.
     */
    private int vip_only;

    public RegionVO() {
    }

    public RegionVO(String region_code, String name, String icon, String desc, int vip_only) {
        this.region_code = region_code;
        this.name = name;
        this.icon = icon;
        this.desc = desc;
        this.vip_only = vip_only;
    }

    /**
     * Field order must match writeToParcel.
     */
    protected RegionVO(Parcel in) {
        region_code = in.readString();
        name = in.readString();
        icon = in.readString();
        desc = in.readString();
        vip_only = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(region_code);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(desc);
        dest.writeInt(vip_only);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RegionVO> CREATOR = new Creator<RegionVO>() {
        @Override
        public RegionVO createFromParcel(Parcel in) {
            return new RegionVO(in);
        }

        @Override
        public RegionVO[] newArray(int size) {
            return new RegionVO[size];
        }
    };

    public String getRegion_code() {
        return region_code;
    }

    public String getName() {
        return name;
    }

    public boolean isVipOnly() {
        return vip_only == 1;
    }
}
