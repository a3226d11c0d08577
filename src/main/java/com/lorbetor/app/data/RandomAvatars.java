package com.lorbetor.app.data;

import java.util.List;

/**
 * Random users shown around the match button, as name and avatar only.
 */
public class RandomAvatars {
    private List<Avatar> users;

    public List<Avatar> getUsers() {
        return users;
    }

    public static class Avatar {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
