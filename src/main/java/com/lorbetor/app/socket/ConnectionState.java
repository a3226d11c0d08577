package com.lorbetor.app.socket;

/**
 * The socket connection's state, posted on the event bus each time it changes.
 */
public class ConnectionState {

    public enum Status {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        CONNECT_FAILED
    }

    private final Status status;

    public ConnectionState(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
