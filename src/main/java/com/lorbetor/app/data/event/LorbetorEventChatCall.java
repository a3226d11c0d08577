package com.lorbetor.app.data.event;

import com.lorbetor.app.data.ChatCall;

/**
 * A call update pushed by the server.
 */
public class LorbetorEventChatCall {
    private final ChatCall chatCall;

    public LorbetorEventChatCall(ChatCall chatCall) {
        this.chatCall = chatCall;
    }

    public ChatCall getChatCall() {
        return chatCall;
    }
}
