/*
 * Carries an authType int; the constructor stores it unchecked, so it need not match one of the
 * AUTH_ constants.
 */
package com.lorbetor.app.socket.model;

public class SocketAuthSuccess {

    public static final int AUTH_GUIDE = 1;
    public static final int AUTH_SESSION = 2;
    public static final int AUTH_NONE = -1;

    public int authType;

    public SocketAuthSuccess(int authType) {
        this.authType = authType;
    }
}
