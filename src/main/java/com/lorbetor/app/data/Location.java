/*
 * Place record for a location message, passed between components as a Parcel holding name,
 * address, latitude and longitude, written and read in that one order. After construction it is
 * read-only.
 */
package com.lorbetor.app.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place picked for a location message.
 */
public class Location implements Parcelable {
    private String name;
    private String address;
    /**
     * Coordinates go through writeDouble, so a round trip keeps them at full precision; a place
     * built empty reads as 0, 0.
     */
    private double latitude;
    private double longitude;

    /**
     * Leaves both strings null; writeString accepts null and readString gives it back as null.
     */
    public Location() {
    }

    /**
     * Field order must match writeToParcel.
     */
    protected Location(Parcel in) {
        name = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
