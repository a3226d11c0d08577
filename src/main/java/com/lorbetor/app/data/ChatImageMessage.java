/*
 * Immutable pairing of a chat box id with the local paths of its picked images.
 */
package com.lorbetor.app.data;

import java.util.ArrayList;

/**
 * Images picked for one chat box, by local path.
 */
public class ChatImageMessage {
    private final long chatboxId;
    private final ArrayList<String> imgPaths;

    public ChatImageMessage(long chatboxId, ArrayList<String> imgPaths) {
        this.chatboxId = chatboxId;
        // The list is stored as given, not copied, so later changes by the caller show through.
        this.imgPaths = imgPaths;
    }

    public long getChatboxId() {
        return chatboxId;
    }

    public ArrayList<String> getImgPaths() {
        return imgPaths;
    }
}
