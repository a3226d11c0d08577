package com.lorbetor.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetor.app.greendao.DaoSession;
import com.lorbetor.app.greendao.SnapDao;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.converter.PropertyConverter;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import db.ChatBoxRepository;

/**
 * One conversation. type 0 is a private chat and 4 a public account; the dialogue list also builds
 * unsaved rows of type 5 (system notice), 100 (help) and 102 (award). A weight of -1 hides the
 * box. Its members are kept in the User table and referenced here by uid.
 */
@Entity(generateConstructors = false)
public class ChatBox extends DBDataModel implements Parcelable {

    @Id
    private long id;
    private int type;
    private int weight;
    private boolean muted;
    private boolean public_identity;
    private int unread_count;
    private long update_time;
    private String additional_info;
    @Convert(converter = UidListConverter.class, columnType = String.class)
    private List<Long> user_ids;

    /**
     * The newest stored message, filled in by setLastInfoData.
     */
    @Transient
    private Snap lastSnap;

    public ChatBox() {
    }

    /**
     * The first member whose uid is not the given one, read from the User table; null when the
     * box has no such member or the user is not stored.
     */
    public User getSingleUser(long uid) {
        if (user_ids == null) {
            return null;
        }
        for (Long userId : user_ids) {
            if (userId != null && userId != uid) {
                return session().getUserDao().load(userId);
            }
        }
        return null;
    }

    /**
     * The newest snap of this box that is not a draft, or null when it has none.
     */
    public Snap loadLastSnapData() {
        QueryBuilder<Snap> q = session().getSnapDao().queryBuilder();
        return q.where(SnapDao.Properties.Chatbox_id.eq(id),
                        q.or(SnapDao.Properties.Is_draft.isNull(), SnapDao.Properties.Is_draft.eq(0)))
                .orderDesc(SnapDao.Properties.Create_time, SnapDao.Properties.Id)
                .limit(1)
                .unique();
    }

    public void setLastInfoData() {
        lastSnap = loadLastSnapData();
    }

    /**
     * A box is listed once it holds a message; setLastInfoData must have run first.
     */
    public boolean showChatBox() {
        return lastSnap != null;
    }

    /**
     * Works for boxes read from the database and for copies passed through a Parcel alike.
     */
    private DaoSession session() {
        return ChatBoxRepository.getInstance().getDaoSession();
    }

    /**
     * Stores the member uids as JSON text.
     */
    public static class UidListConverter implements PropertyConverter<List<Long>, String> {
        @Override
        public List<Long> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, new TypeToken<List<Long>>() {}.getType());
        }

        @Override
        public String convertToDatabaseValue(List<Long> entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /**
     * Field order must match ChatBox(Parcel). lastSnap is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeInt(weight);
        dest.writeByte((byte) (muted ? 1 : 0));
        dest.writeByte((byte) (public_identity ? 1 : 0));
        dest.writeInt(unread_count);
        dest.writeLong(update_time);
        dest.writeString(additional_info);
        dest.writeString(new UidListConverter().convertToDatabaseValue(user_ids));
    }

    protected ChatBox(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        weight = in.readInt();
        muted = in.readByte() != 0;
        public_identity = in.readByte() != 0;
        unread_count = in.readInt();
        update_time = in.readLong();
        additional_info = in.readString();
        user_ids = new UidListConverter().convertToEntityProperty(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatBox> CREATOR = new Creator<ChatBox>() {
        @Override
        public ChatBox createFromParcel(Parcel in) {
            return new ChatBox(in);
        }

        @Override
        public ChatBox[] newArray(int size) {
            return new ChatBox[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public boolean getMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isPublicIdentity() {
        return public_identity;
    }

    public void setPublicIdentity(boolean public_identity) {
        this.public_identity = public_identity;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getAdditional_info() {
        return additional_info;
    }

    public void setAdditional_info(String additional_info) {
        this.additional_info = additional_info;
    }

    public List<Long> getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(List<Long> user_ids) {
        this.user_ids = user_ids;
    }

    public Snap getLastSnap() {
        return lastSnap;
    }
}
