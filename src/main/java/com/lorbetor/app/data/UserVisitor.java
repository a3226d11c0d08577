package com.lorbetor.app.data;

/**
 * One visit to the current user's profile.
 */
public class UserVisitor {
    private User user;

    public User getUser() {
        return user;
    }
}
