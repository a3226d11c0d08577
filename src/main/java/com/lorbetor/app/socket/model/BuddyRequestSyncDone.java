/*
 * Carries the BuddyRequest lists added, updated and deleted by a sync, each stored by reference as
 * given, nulls included.
 */
package com.lorbetor.app.socket.model;

import com.lorbetor.app.data.BuddyRequest;

import java.util.List;

public class BuddyRequestSyncDone {

    public List<BuddyRequest> addList;

    public List<BuddyRequest> deleteList;

    public List<BuddyRequest> updateList;

    /**
     * Arguments run add, update, delete, unlike the field order.
     */
    public BuddyRequestSyncDone(List<BuddyRequest> addList, List<BuddyRequest> updateList, List<BuddyRequest> deleteList) {
        this.addList = addList;
        this.updateList = updateList;
        this.deleteList = deleteList;
    }
}
