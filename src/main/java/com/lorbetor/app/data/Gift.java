/*
 * Gift definition passed between Android components as a Parcel written field by field.
 * writeToParcel and the Parcel constructor must keep the same sequence of ten fields, because a
 * Parcel holds no field names, so adding a field means changing both at the same position. Only
 * selected has a setter, so panel code can mark a choice without touching the gift's data.
 */
package com.lorbetor.app.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift that can be sent. price is in coins; animation_type 1 is a middle and 2 a big gift, and
 * the durations are how long its banner stays, in milliseconds. selected is panel state only.
 */
public class Gift implements Parcelable {
    private long id;
    private String name;
    private String icon;
    private int price;
    private int value;
    private int animation_type;
    private String animation_url;
    private long min_duration;
    private long max_duration;
    /**
     * selected is parceled too, so a gift keeps its panel selection across a parcel round trip.
     */
    private boolean selected;

    /**
     * Leaves every field at its default; apart from selected, there are no setters to fill them
     * afterwards.
     */
    public Gift() {
    }

    /**
     * Field order must match writeToParcel.
     */
    protected Gift(Parcel in) {
        id = in.readLong();
        name = in.readString();
        icon = in.readString();
        price = in.readInt();
        value = in.readInt();
        animation_type = in.readInt();
        animation_url = in.readString();
        min_duration = in.readLong();
        max_duration = in.readLong();
        // Booleans travel as an int: writeToParcel writes 1 or 0, and any nonzero value reads back
        // as true.
        selected = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeInt(price);
        dest.writeInt(value);
        dest.writeInt(animation_type);
        dest.writeString(animation_url);
        dest.writeLong(min_duration);
        dest.writeLong(max_duration);
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel in) {
            return new Gift(in);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getPrice() {
        return price;
    }

    public int getValue() {
        return value;
    }

    public int getAnimation_type() {
        return animation_type;
    }

    public String getAnimation_url() {
        return animation_url;
    }

    public long getMin_duration() {
        return min_duration;
    }

    public long getMax_duration() {
        // ChatCallGift compares the milliseconds since displayTime with this value to decide
        // whether a banner is still up and a repeat gift joins its combo.
        return max_duration;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
