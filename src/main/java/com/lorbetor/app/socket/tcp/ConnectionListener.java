/*
 * Callback contract that ConnectionDispatcher invokes for connect, disconnect, error and
 * sent-packet events.
 */
package com.lorbetor.app.socket.tcp;

public interface ConnectionListener {
    void onConnected(TcpClient connection);

    void onDisconnected();

    void onError(Exception e);

    void onPacketSent(RawPacket packet);
}
