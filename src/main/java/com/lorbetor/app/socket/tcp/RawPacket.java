/*
 * Base packet type holding a byte array, which getData returns as is.
 */
package com.lorbetor.app.socket.tcp;

public class RawPacket {

    private byte[] data;

    public byte[] getData() {
        return data;
    }
}
