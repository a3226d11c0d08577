package com.lorbetor.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * The rating card of an ended call: the tags a caller may pick, plus the call and the snap the
 * rating belongs to. It travels through a Parcel as its JSON.
 */
public class ChatCallRating implements Parcelable {
    private long call_id;
    private long snap_id;
    private List<Tag> tags;

    public long getCall_id() {
        return call_id;
    }

    public long getSnap_id() {
        return snap_id;
    }

    public void setSnap_id(long snap_id) {
        this.snap_id = snap_id;
    }

    public List<Tag> getTags() {
        return tags;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatCallRating> CREATOR = new Creator<ChatCallRating>() {
        @Override
        public ChatCallRating createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ChatCallRating.class);
        }

        @Override
        public ChatCallRating[] newArray(int size) {
            return new ChatCallRating[size];
        }
    };

    /**
     * A rating tag. count is how often it was given, filled only in rating results.
     */
    public static class Tag {
        private long id;
        private String tag;
        private int count;

        public long getId() {
            return id;
        }

        public String getTag() {
            return tag;
        }

        public int getCount() {
            return count;
        }
    }
}
