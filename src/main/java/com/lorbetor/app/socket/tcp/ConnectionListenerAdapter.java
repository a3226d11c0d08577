/*
 * No-op implementation of every ConnectionListener callback, so subclasses override only the
 * events they need.
 */
package com.lorbetor.app.socket.tcp;

public class ConnectionListenerAdapter implements ConnectionListener {

    @Override
    public void onConnected(TcpClient connection) {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onPacketSent(RawPacket packet) {
    }
}
