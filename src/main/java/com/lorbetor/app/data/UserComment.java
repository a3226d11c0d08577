package com.lorbetor.app.data;

import java.util.List;

/**
 * A comment left on a user, with its tag texts.
 */
public class UserComment {
    private String avatar_url;
    private String nick_name;
    private List<String> tags;

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public List<String> getTags() {
        return tags;
    }
}
