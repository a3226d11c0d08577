/*
 * Parsed content of a type 6 snap. Flat fields cover every category, each category reading only
 * its own, and the getters are read-only. A parcel carries the whole object as one Gson string,
 * and reading parses it back, so each field name is both its JSON key and its parcel key: renaming
 * a field silently empties it after a round trip.
 */
package com.lorbetor.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Content of a type 6 snap, kept as JSON in json_content. category 6 is a call (type 1 or 2 a call
 * record, 3 its rating), 8 a gift, 9 a system notice; links use title, cover, source and link_url.
 * It travels through a Parcel as its JSON.
 */
public class ChatJsonMessage implements Parcelable {
    /**
     * category decides which of the fields below carry meaning; fields of other categories stay at
     * their defaults.
     */
    private int category;
    private int type;
    private int status;
    private int count;
    private long user_id;
    private long to_uid;
    private long duration;
    private int consume;
    private int rating;
    /**
     * Reuses ChatCallRating.Tag, so each rating tag here has the same id, tag and count fields.
     */
    private List<ChatCallRating.Tag> rating_tags;
    private String icon;
    private int price;
    private String animation_url;
    private String cover;
    private String title;
    private String source;
    private String link_url;
    private String content;

    public int getCategory() {
        return category;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Length of a finished call record, in seconds.
     */
    public int getCount() {
        return count;
    }

    public long getUser_id() {
        return user_id;
    }

    public long getTo_uid() {
        return to_uid;
    }

    public long getDuration() {
        return duration;
    }

    public int getConsume() {
        return consume;
    }

    public int getRating() {
        return rating;
    }

    public List<ChatCallRating.Tag> getRating_tags() {
        return rating_tags;
    }

    public String getIcon() {
        return icon;
    }

    public int getPrice() {
        return price;
    }

    public String getAnimation_url() {
        return animation_url;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Gson per call; by default Gson leaves out null fields, and they come back null
        // when read.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the object from the single string written above; a null string makes fromJson
     * return null.
     */
    public static final Creator<ChatJsonMessage> CREATOR = new Creator<ChatJsonMessage>() {
        @Override
        public ChatJsonMessage createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ChatJsonMessage.class);
        }

        @Override
        public ChatJsonMessage[] newArray(int size) {
            return new ChatJsonMessage[size];
        }
    };
}
