/*
 * Marker object with no fields; receivers can react only to its type.
 */
package com.lorbetor.app.socket.model;

public class SendPacketFailed {

    public SendPacketFailed() {
        super();
    }
}
