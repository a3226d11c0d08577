/*
 * Fetches the online times of a set of users over the socket and turns each returned entry into an
 * OnlineStatus. On the UI thread it then stores the list in the application and posts
 * LorbetorEventOnlineStatusSync. syncOnlineStatus and forceSyncOnlineStatus share lastSyncTime:
 * the forced path stamps it and queries, the plain path queries only when the stamp is old enough,
 * and both end in queryOnlineStatus.
 */
package com.lorbetor.app.socket;

import com.auvchat.proto.club9.Club9Common;
import com.auvchat.proto.club9.Club9Object;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.base.AppExecutor;
import com.lorbetor.app.data.OnlineStatus;
import com.lorbetor.app.data.event.LorbetorEventOnlineStatusSync;
import com.lorbetor.app.socket.rsp.SocketCommonObserver;
import com.lorbetor.app.socket.rsp.SocketRsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * Asks the socket server which users are online or on a call. The answers are cached in the
 * application (getOnlineStatus) and announced with LorbetorEventOnlineStatusSync.
 */
public class OnlineStatusService {

    private static final OnlineStatusService INSTANCE = new OnlineStatusService();
    /**
     * In milliseconds, compared against System.currentTimeMillis.
     */
    private static final long SYNC_INTERVAL = 10000L;

    /**
     * Starts at 0, so the first syncOnlineStatus always goes through.
     */
    private long lastSyncTime;

    public static OnlineStatusService getInstance() {
        return INSTANCE;
    }

    public void queryOnlineStatus(long uid) {
        queryOnlineStatus(Collections.singletonList(uid));
    }

    public void queryOnlineStatus(List<Long> uids) {
        ChatReadApi.fetchOnlineTimes(uids)
                .subscribeOn(Schedulers.io())
                .subscribeWith(new SocketCommonObserver<SocketRsp>() {
                    @Override
                    public void onSuccess(SocketRsp rsp) {
                        Club9Common.GetUserOnlineTimeRsp timeRsp = rsp.getRsp(Club9Common.GetUserOnlineTimeRsp.class);
                        // One status per entry in the reply; an empty reply still updates the
                        // cache and posts the event.
                        List<Object> statuses = new ArrayList<>();
                        for (Club9Object.UserOnlineTime time : timeRsp.getOnlineTimesList()) {
                            statuses.add(new OnlineStatus().convertStatus(time));
                        }
                        AppExecutor.runOnUiThread(() -> {
                            // The cache is updated before the event is posted, so a listener that
                            // reads it sees the new statuses.
                            LorbetorApplication.getApp().updateOnlineStatuses(statuses);
                            LorbetorApplication.getEventBus().post(new LorbetorEventOnlineStatusSync());
                        });
                    }
                });
    }

    /**
     * Asks at most once every 10 s; calls in between are dropped.
     */
    public void syncOnlineStatus(List<Long> uids) {
        // With lastSyncTime at 50000, a call at 59999 is dropped and one at 60000 runs.
        if (System.currentTimeMillis() - lastSyncTime >= SYNC_INTERVAL) {
            forceSyncOnlineStatus(uids);
        }
    }

    /**
     * Asks at once and starts the next 10 s.
     */
    public void forceSyncOnlineStatus(List<Long> uids) {
        // Stamped when the request goes out, not when it answers, so a slow or failed reply still
        // holds off plain syncs for the interval.
        lastSyncTime = System.currentTimeMillis();
        queryOnlineStatus(uids);
    }
}
