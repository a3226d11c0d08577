/*
 * Holds the ChatBox lists added, updated and deleted by a sync; the constructor stores each
 * reference as given, nulls included.
 */
package com.lorbetor.app.socket.model;

import com.lorbetor.app.data.ChatBox;

import java.util.List;

public class ChatBoxSyncDone {

    private final List<ChatBox> addList;
    private final List<ChatBox> updateList;
    private final List<ChatBox> deleteList;

    public ChatBoxSyncDone(List<ChatBox> addList, List<ChatBox> updateList, List<ChatBox> deleteList) {
        this.addList = addList;
        this.updateList = updateList;
        this.deleteList = deleteList;
    }
}
