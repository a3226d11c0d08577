package com.lorbetor.app.data;

/**
 * The newest system notice, shown as the first row of the dialogue list. showTitle, when set,
 * replaces title there.
 */
public class SysNotifyLatestInfo {
    private String title;
    private String showTitle;
    private long update_time;
    private int unread_count;

    public SysNotifyLatestInfo() {
    }

    public SysNotifyLatestInfo(String title, long update_time) {
        this.title = title;
        this.update_time = update_time;
    }

    public String getTitle() {
        return title;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }
}
