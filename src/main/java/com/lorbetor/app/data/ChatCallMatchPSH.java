package com.lorbetor.app.data;

/**
 * Push carrying the call that random matching set up.
 */
public class ChatCallMatchPSH {
    private ChatCall call;

    public ChatCall getCall() {
        return call;
    }
}
