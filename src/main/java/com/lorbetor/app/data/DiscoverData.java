package com.lorbetor.app.data;

/**
 * One entry of a discover list. Only type 1 entries carry a user.
 */
public class DiscoverData {
    private int type;
    private User user;

    public DiscoverData() {
    }

    public DiscoverData(User user) {
        this.type = 1;
        this.user = user;
    }

    public int getType() {
        return type;
    }

    public User getUser() {
        return user;
    }

    /**
     * The user of a type 1 entry, otherwise null.
     */
    public User getDiscoverUser() {
        return type == 1 ? user : null;
    }
}
