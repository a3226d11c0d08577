package com.lorbetor.app.data;

/**
 * Follow state after a follow or unfollow: 1 or 3 means followed.
 */
public class FollowResp {
    private int follow;

    public int getFollow() {
        return follow;
    }
}
