package com.lorbetor.app.data.event;

import com.lorbetor.app.data.ChatBox;

/**
 * Asks the dialogue list to delete a chat box.
 */
public class LorbetorEventChatBoxRemove {
    private final ChatBox chatbox;

    public LorbetorEventChatBoxRemove(ChatBox chatbox) {
        this.chatbox = chatbox;
    }

    public ChatBox getChatbox() {
        return chatbox;
    }
}
