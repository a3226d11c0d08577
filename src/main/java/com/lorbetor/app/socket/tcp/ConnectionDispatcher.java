/*
 * Fans connection events out to every registered ConnectionListener by calling the matching
 * callback on each one in turn. Listeners sit in a CopyOnWriteArraySet, so a listener added twice
 * is kept once. Each dispatch iterates a snapshot, so adding a listener during delivery does not
 * disturb the loop. Null listeners are ignored.
 */
package com.lorbetor.app.socket.tcp;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ConnectionDispatcher {
    private final Set<ConnectionListener> listeners = new CopyOnWriteArraySet<>();

    public void dispatchConnected(TcpClient connection) {
        // An exception thrown by one listener propagates out and skips the listeners after it.
        for (ConnectionListener listener : listeners)
            listener.onConnected(connection);
    }

    public void dispatchDisconnected() {
        for (ConnectionListener listener : listeners)
            listener.onDisconnected();
    }

    public void dispatchError(Exception e) {
        for (ConnectionListener listener : listeners)
            listener.onError(e);
    }

    public void dispatchPacketSent(RawPacket packet) {
        for (ConnectionListener listener : listeners) {
            listener.onPacketSent(packet);

        }
    }

    public void addListener(ConnectionListener connectionListener) {
        if (connectionListener == null)
            return;
        listeners.add(connectionListener);
    }
}
