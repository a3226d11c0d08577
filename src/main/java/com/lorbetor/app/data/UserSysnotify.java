package com.lorbetor.app.data;

/**
 * One message of the system chat, as the server keeps it. A send reply wraps the stored message in
 * sys_notify, which pairs the local_id sent with the server's notify_id.
 */
public class UserSysnotify {
    private long notify_id;
    private long local_id;
    private long uid;
    private int type;
    private String text_content;
    private String json_content;
    private String img_original_url;
    private int img_width;
    private int img_height;
    private String cover_url;
    private String play_url;
    private String voice_url;
    private int voice_duration;
    private long create_time;
    private UserSysnotify sys_notify;

    public long getNotify_id() {
        return notify_id;
    }

    public long getLocal_id() {
        return local_id;
    }

    public UserSysnotify getSys_notify() {
        return sys_notify;
    }

    /**
     * A sent snap for the chat list, keyed by notify_id and owned by uid. It carries no head, so
     * the list shows the system's icon.
     */
    public Snap toSnap() {
        Snap snap = new Snap();
        snap.setId(notify_id);
        snap.setLocal_id(local_id);
        snap.setOwnerId(uid);
        snap.setOwner_head("");
        snap.setType(type);
        snap.setText_content(text_content);
        snap.setJson_content(json_content);
        snap.setImg_original_url(img_original_url);
        snap.setImg_width(img_width);
        snap.setImg_height(img_height);
        snap.setCover_url(cover_url);
        snap.setPlay_url(play_url);
        snap.setVoice_url(voice_url);
        snap.setVoice_duration(voice_duration);
        snap.setCreate_time(create_time);
        return snap;
    }
}
