package com.lorbetor.app.data;

/**
 * A video picked for one chat box, by local path.
 */
public class ChatVideoMessage {
    private final long chatboxId;
    private final String videoPath;

    public ChatVideoMessage(long chatboxId, String videoPath) {
        this.chatboxId = chatboxId;
        this.videoPath = videoPath;
    }

    public long getChatboxId() {
        return chatboxId;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
