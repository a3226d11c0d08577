package com.lorbetor.app.data;

import java.util.List;

/**
 * Random users shown around the match button: uid, name and avatar.
 */
public class RandomAvatars {
    private List<Avatar> users;

    public List<Avatar> getUsers() {
        return users;
    }

    public static class Avatar {
        private long uid;
        private String name;
        private String avatar;

        public long getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
