package com.lorbetor.app.data;

/**
 * Response carrying the updated user after a profile edit.
 */
public class CommonUserResp {
    private User user;

    public User getUser() {
        return user;
    }
}
