package com.lorbetor.app.data.event;

/**
 * A change to how the user with uid is named in chats. changeType carries the new follow state,
 * and type 0 (no longer followed) drops the display name, so newDisplayName stays null.
 */
public class LorbetorEventChatDisplayNameChanged {
    private final int changeType;
    private final long uid;
    private String newDisplayName;

    public LorbetorEventChatDisplayNameChanged(int changeType, long uid) {
        this.changeType = changeType;
        this.uid = uid;
    }

    public int getChangeType() {
        return changeType;
    }

    public long getUid() {
        return uid;
    }

    public String getNewDisplayName() {
        return newDisplayName;
    }
}
