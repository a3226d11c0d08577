package com.lorbetor.app.data;

import com.auvchat.proto.club9.Club9Object;

/**
 * Online state of one user. A user on a call counts as busy.
 */
public class OnlineStatus {
    private long uid;
    private boolean online;
    private boolean on_call;

    public long getUid() {
        return uid;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isOn_call() {
        return on_call;
    }

    public boolean isBusy() {
        return on_call;
    }

    /**
     * Builds a new status from the socket's online-time record; this instance is left unchanged.
     */
    public OnlineStatus convertStatus(Club9Object.UserOnlineTime time) {
        OnlineStatus status = new OnlineStatus();
        status.uid = time.getUid();
        status.online = time.getOnline();
        status.on_call = time.getOnCall();
        return status;
    }
}
