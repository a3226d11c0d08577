package com.lorbetor.app.socket;

/**
 * Why a socket request failed; the code is the message.
 */
public class SocketException2 extends Exception {

    public enum SocketErrorCode {
        STATUS_NO_CONNECTION,
        STATUS_NOT_AUTH,
        STATUS_TIMEOUT,
        STATUS_UNKONWN
    }

    public SocketException2(SocketErrorCode errorCode) {
        super(String.valueOf(errorCode));
    }
}
