/*
 * Groups the Snap records added, updated and deleted by a sync, and answers per-chat-box questions
 * about them. The three-list constructor collects the chatbox id of every snap in any non-null
 * list into a set, and hasChatBoxId consults that set. The three getters each filter one list by
 * chatbox id into a fresh list, and return an empty list when the source is null or empty.
 * shouldVibrateForAdd looks only at added snaps whose owner differs from the application's current
 * uid.
 */
package com.lorbetor.app.socket.model;

import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.data.Snap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SnapSyncDone {

    public List<Snap> addList;
    private List<Snap> updateList;
    private List<Snap> deleteList;
    private Set<Long> chatBoxIds;

    /**
     * Leaves all three lists and the chatbox id set null.
     */
    public SnapSyncDone(){

    }

    public SnapSyncDone(List<Snap> addList, List<Snap> updateList, List<Snap> deleteList) {
        this.addList = addList;
        this.updateList = updateList;
        this.deleteList = deleteList;
        // Union of ids across all three lists, so a snap added and another deleted in chat box 7
        // yield the single id 7.
        chatBoxIds = new HashSet<>();
        if (addList != null) {
            for (Snap snap : addList) {
                chatBoxIds.add(snap.getChatbox_id());
            }
        }
        if (updateList != null) {
            for (Snap snap : updateList) {
                chatBoxIds.add(snap.getChatbox_id());
            }
        }
        if (deleteList != null) {
            for (Snap snap : deleteList) {
                chatBoxIds.add(snap.getChatbox_id());
            }
        }

    }

    /**
     * Builds a new list in addList order, so callers can change the result without touching
     * addList; the delete and update getters below follow the same pattern.
     */
    public List<Snap> getAddList(long chatBoxId) {
        List<Snap> chatBoxSnapList = new ArrayList<>();
        if (addList != null && !addList.isEmpty()) {
            for (Snap snap : addList) {
                if (snap.getChatbox_id() == chatBoxId) {
                    chatBoxSnapList.add(snap);
                }
            }
        }
        return chatBoxSnapList;
    }

    public List<Snap> getDeleteList(long chatBoxId) {
        List<Snap> chatBoxSnapList = new ArrayList<>();
        if (deleteList != null && !deleteList.isEmpty()) {
            for (Snap snap : deleteList) {
                if (snap.getChatbox_id() == chatBoxId) {
                    chatBoxSnapList.add(snap);
                }
            }
        }
        return chatBoxSnapList;
    }

    public List<Snap> getUpdateList(long chatBoxId) {
        List<Snap> chatBoxSnapList = new ArrayList<>();
        if (updateList != null && !updateList.isEmpty()) {
            for (Snap snap : updateList) {
                if (snap.getChatbox_id() == chatBoxId) {
                    chatBoxSnapList.add(snap);
                }
            }
        }
        return chatBoxSnapList;
    }

    /**
     * Scans every id rather than using a set lookup; the result is the same as membership in
     * chatBoxIds.
     */
    public boolean hasChatBoxId(long chatBoxId){
        for (long id : chatBoxIds){
            if (id == chatBoxId){
                return true;
            }
        }
        return false;
    }
    /**
     * Returns true at the first added snap owned by someone else when no chat box is given (id <=
     * 0) or the snap lies in a different chat box. Example: with chatBoxId 5, a foreign snap in
     * box 5 alone gives false, while a foreign snap in box 6 gives true.
     */
    public boolean shouldVibrateForAdd(long chatBoxId){
        if (addList == null || addList.isEmpty()){
            return false;
        }
        for (Snap snap : addList){
            // Snaps owned by the current uid never count.
            if (snap.getOwnerId() != LorbetorApplication.getInstance().getUid()) {
                if (chatBoxId <= 0L) {
                    return true;
                } else if (snap.getChatbox_id() != chatBoxId) {
                    return true;
                }
            }
        }
        return false;
    }
}
