/*
 * A chat message kept as a greenDAO table row that can also be passed between Android components
 * as a Parcelable. The database and the Parcel use the same two nested Gson converters, so the
 * image list and the location are JSON text in both places. updateData copies every column from
 * another instance of the same message. The two @Transient fields are not in the table, not in the
 * parcel and not copied by updateData, so callers must set them again after a load, an unparcel or
 * an update.
 */
package com.lorbetor.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * One chat message. Until the server acknowledges it, id holds the same value as local_id, so the
 * row is kept under the local id; after that id is the server's snap id.
 * type: 0 video, 1 text, 2 image, 4 weak notice, 5 voice, 6 json, 8 multi image, 9 sticker,
 * 10 location, -100 the opposite-user card (never stored).
 * snap_send_status: 0 sent, 1 sending, 2 failed, 3 voice waiting for its upload.
 */
@Entity(generateConstructors = false)
public class Snap extends DBDataModel implements Parcelable {

    /**
     * Primary key of the table. updateData and setId both overwrite it, so the object can end up
     * pointing at a different row than the one it was loaded from.
     */
    @Id
    private long id;
    /**
     * Kept alongside id after acknowledgement; UserSysnotify.toSnap fills it from the local_id the
     * server echoes back, and fills id from notify_id.
     */
    private long local_id;
    private long chatbox_id;
    private long space_id;
    private long channel_id;
    /**
     * UserSysnotify.toSnap sets this from the notice's uid.
     */
    private long ownerId;
    private String owner_name;
    private String owner_head;
    private int highest_role_type;
    private int type;
    private int status;
    /**
     * 1 for a draft; 0 or null (snaps that came from the server) for a message.
     */
    private Long is_draft;
    private int snap_send_status;
    private long create_time;
    private String text_content;
    private String json_content;
    private long img_id;
    private String img_original_url;
    private int img_width;
    private int img_height;
    /**
     * Stored as one text column through ImageInfoListConverter; a null list is saved as NULL and
     * read back as null, not as an empty list.
     */
    @Convert(converter = ImageInfoListConverter.class, columnType = String.class)
    private List<ImageInfo> multi_images;
    private long video_id;
    private String cover_url;
    private String play_url;
    private long voice_id;
    private String voice_url;
    private int voice_duration;
    /**
     * Stored as one text column through LocationConverter, with the same null handling as
     * multi_images.
     */
    @Convert(converter = LocationConverter.class, columnType = String.class)
    private Location location;
    /**
     * Only the id of the replied message is stored; nothing in this class turns it into the
     * replied_snap object.
     */
    private long replied_snap_id;
    /**
     * 1 while a received voice message has not been played.
     */
    private int unread;

    /**
     * Not a column, not parceled and not copied by updateData, so it is null after a database load
     * or a Parcel read until a caller sets it.
     */
    @Transient
    private Snap replied_snap;
    /**
     * Only set on the opposite-user card (type -100).
     */
    @Transient
    private User oppizeUser;

    /**
     * With generateConstructors = false, this is the constructor greenDAO has to build rows; every
     * field starts at 0 or null.
     */
    public Snap() {
    }

    /**
     * Takes over every stored field of a newer copy of the same snap. The reply target and the
     * user card stay as they are.
     */
    public void updateData(Snap snap) {
        // The key is taken as well, so a local copy updated from the acknowledged message takes on
        // the server's id; for example id 1700 becomes whatever id the argument carries.
        id = snap.id;
        local_id = snap.local_id;
        chatbox_id = snap.chatbox_id;
        space_id = snap.space_id;
        channel_id = snap.channel_id;
        ownerId = snap.ownerId;
        owner_name = snap.owner_name;
        owner_head = snap.owner_head;
        highest_role_type = snap.highest_role_type;
        type = snap.type;
        status = snap.status;
        is_draft = snap.is_draft;
        snap_send_status = snap.snap_send_status;
        create_time = snap.create_time;
        text_content = snap.text_content;
        json_content = snap.json_content;
        img_id = snap.img_id;
        img_original_url = snap.img_original_url;
        img_width = snap.img_width;
        img_height = snap.img_height;
        // The list reference is shared, not copied, so later changes to the list show in both
        // snaps.
        multi_images = snap.multi_images;
        video_id = snap.video_id;
        cover_url = snap.cover_url;
        play_url = snap.play_url;
        voice_id = snap.voice_id;
        voice_url = snap.voice_url;
        voice_duration = snap.voice_duration;
        // The Location object is shared in the same way as the image list.
        location = snap.location;
        replied_snap_id = snap.replied_snap_id;
        unread = snap.unread;
    }

    /**
     * Stores the image list as JSON text.
     */
    public static class ImageInfoListConverter implements PropertyConverter<List<ImageInfo>, String> {
        @Override
        public List<ImageInfo> convertToEntityProperty(String databaseValue) {
            // A NULL column gives a null list, which matches what convertToDatabaseValue writes
            // for a null list.
            if (databaseValue == null) {
                return null;
            }
            // The TypeToken keeps the element type ImageInfo; with a raw List.class, Gson would
            // fill the list with generic maps instead of ImageInfo objects.
            return new Gson().fromJson(databaseValue, new TypeToken<List<ImageInfo>>() {}.getType());
        }

        @Override
        public String convertToDatabaseValue(List<ImageInfo> entityProperty) {
            // An empty list becomes the text "[]" and reads back as an empty list, so null and
            // empty stay distinct.
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /**
     * Stores the location as JSON text.
     */
    public static class LocationConverter implements PropertyConverter<Location, String> {
        @Override
        public Location convertToEntityProperty(String databaseValue) {
            // Location is not generic, so a plain class literal is enough for Gson here.
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, Location.class);
        }

        @Override
        public String convertToDatabaseValue(Location entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /**
     * Field order must match Snap(Parcel). The image list and the location travel as the same
     * JSON the database keeps; replied_snap and oppizeUser are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(local_id);
        dest.writeLong(chatbox_id);
        dest.writeLong(space_id);
        dest.writeLong(channel_id);
        dest.writeLong(ownerId);
        dest.writeString(owner_name);
        dest.writeString(owner_head);
        dest.writeInt(highest_role_type);
        dest.writeInt(type);
        dest.writeInt(status);
        // writeValue is used instead of writeLong because is_draft is a boxed Long that may be
        // null; readValue in Snap(Parcel) restores either null or the number.
        dest.writeValue(is_draft);
        dest.writeInt(snap_send_status);
        dest.writeLong(create_time);
        dest.writeString(text_content);
        dest.writeString(json_content);
        dest.writeLong(img_id);
        dest.writeString(img_original_url);
        dest.writeInt(img_width);
        dest.writeInt(img_height);
        // Going through the converter means a null list is written as a null string and comes back
        // as null on the other side.
        dest.writeString(new ImageInfoListConverter().convertToDatabaseValue(multi_images));
        dest.writeLong(video_id);
        dest.writeString(cover_url);
        dest.writeString(play_url);
        dest.writeLong(voice_id);
        dest.writeString(voice_url);
        dest.writeInt(voice_duration);
        dest.writeString(new LocationConverter().convertToDatabaseValue(location));
        dest.writeLong(replied_snap_id);
        // A new field must be written at the same position here and read at the same position in
        // Snap(Parcel); any mismatch shifts every read after it.
        dest.writeInt(unread);
    }

    /**
     * Because the two transient fields are never written, a copy made from a Parcel has
     * replied_snap and oppizeUser set to null.
     */
    protected Snap(Parcel in) {
        id = in.readLong();
        local_id = in.readLong();
        chatbox_id = in.readLong();
        space_id = in.readLong();
        channel_id = in.readLong();
        ownerId = in.readLong();
        owner_name = in.readString();
        owner_head = in.readString();
        highest_role_type = in.readInt();
        type = in.readInt();
        status = in.readInt();
        // Long's own class loader is enough, since the value read is either null or a Long.
        is_draft = (Long) in.readValue(Long.class.getClassLoader());
        snap_send_status = in.readInt();
        create_time = in.readLong();
        text_content = in.readString();
        json_content = in.readString();
        img_id = in.readLong();
        img_original_url = in.readString();
        img_width = in.readInt();
        img_height = in.readInt();
        // A null string gives a null list, and "[]" gives an empty one.
        multi_images = new ImageInfoListConverter().convertToEntityProperty(in.readString());
        video_id = in.readLong();
        cover_url = in.readString();
        play_url = in.readString();
        voice_id = in.readLong();
        voice_url = in.readString();
        voice_duration = in.readInt();
        location = new LocationConverter().convertToEntityProperty(in.readString());
        replied_snap_id = in.readLong();
        unread = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild Snap objects; newArray is used
     * when a typed array of snaps is unparceled.
     */
    public static final Creator<Snap> CREATOR = new Creator<Snap>() {
        @Override
        public Snap createFromParcel(Parcel in) {
            return new Snap(in);
        }

        @Override
        public Snap[] newArray(int size) {
            return new Snap[size];
        }
    };

    public long getId() {
        return id;
    }

    /**
     * Since id is the greenDAO key, a later save after this call acts on the row with the new id.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(long local_id) {
        this.local_id = local_id;
    }

    public long getChatbox_id() {
        return chatbox_id;
    }

    public void setChatbox_id(long chatbox_id) {
        this.chatbox_id = chatbox_id;
    }

    public long getSpace_id() {
        return space_id;
    }

    public void setSpace_id(long space_id) {
        this.space_id = space_id;
    }

    public long getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(long channel_id) {
        this.channel_id = channel_id;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_head() {
        return owner_head;
    }

    public void setOwner_head(String owner_head) {
        this.owner_head = owner_head;
    }

    public int getHighest_role_type() {
        return highest_role_type;
    }

    public void setHighest_role_type(int highest_role_type) {
        this.highest_role_type = highest_role_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getIs_draft() {
        return is_draft;
    }

    public void setIs_draft(Long is_draft) {
        this.is_draft = is_draft;
    }

    public int getSnap_send_status() {
        return snap_send_status;
    }

    public void setSnap_send_status(int snap_send_status) {
        this.snap_send_status = snap_send_status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getText_content() {
        return text_content;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public String getJson_content() {
        return json_content;
    }

    public void setJson_content(String json_content) {
        this.json_content = json_content;
    }

    public long getImg_id() {
        return img_id;
    }

    public void setImg_id(long img_id) {
        this.img_id = img_id;
    }

    public String getImg_original_url() {
        return img_original_url;
    }

    public void setImg_original_url(String img_original_url) {
        this.img_original_url = img_original_url;
    }

    public int getImg_width() {
        return img_width;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public int getImg_height() {
        return img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public List<ImageInfo> getMulti_images() {
        return multi_images;
    }

    /**
     * The list is stored as given, with no copy, so changes the caller makes to it afterwards show
     * here.
     */
    public void setMulti_images(List<ImageInfo> multi_images) {
        this.multi_images = multi_images;
    }

    public long getVideo_id() {
        return video_id;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public long getVoice_id() {
        return voice_id;
    }

    public void setVoice_id(long voice_id) {
        this.voice_id = voice_id;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public int getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(int voice_duration) {
        this.voice_duration = voice_duration;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public long getReplied_snap_id() {
        return replied_snap_id;
    }

    public void setReplied_snap_id(long replied_snap_id) {
        this.replied_snap_id = replied_snap_id;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    /**
     * Null unless a caller has set it after loading; the stored link is replied_snap_id.
     */
    public Snap getReplied_snap() {
        return replied_snap;
    }

    public void setReplied_snap(Snap replied_snap) {
        this.replied_snap = replied_snap;
    }

    public User getOppizeUser() {
        return oppizeUser;
    }

    /**
     * Not stored and not parceled, so it exists only on the in-memory object it was set on.
     */
    public void setOppizeUser(User oppizeUser) {
        this.oppizeUser = oppizeUser;
    }
}
