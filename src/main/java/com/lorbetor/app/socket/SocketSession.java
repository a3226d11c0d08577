package com.lorbetor.app.socket;

import com.auvchat.proto.im.AuvSync;

import java.util.EnumSet;
import java.util.Set;

/**
 * The IM sync state of the authenticated connection: the sync types with a request in flight,
 * and those asked for again meanwhile. Cleared at each session auth, since a request sent over
 * an earlier connection gets no answer; the server then announces its keys anew.
 */
public class SocketSession {

    private static final Set<AuvSync.SyncType> inFlight = EnumSet.noneOf(AuvSync.SyncType.class);
    private static final Set<AuvSync.SyncType> again = EnumSet.noneOf(AuvSync.SyncType.class);

    /**
     * True when a sync of this type may be sent now. Otherwise one is in flight, and endSync
     * will tell that it must run again.
     */
    static synchronized boolean beginSync(AuvSync.SyncType type) {
        if (inFlight.add(type)) {
            return true;
        }
        again.add(type);
        return false;
    }

    /**
     * True when another sync of this type was asked for while this one ran.
     */
    static synchronized boolean endSync(AuvSync.SyncType type) {
        inFlight.remove(type);
        return again.remove(type);
    }

    public static synchronized void clear() {
        inFlight.clear();
        again.clear();
    }
}
