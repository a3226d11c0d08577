package com.lorbetor.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's detail page: the user and the photo wall.
 */
public class UserDiscover {
    private User user;
    private List<UserProfileMedia> pic_video_list;

    public User getUser() {
        return user;
    }

    public List<UserProfileMedia> getPic_video_list() {
        return pic_video_list;
    }

    /**
     * Copies a profile's media into photo-wall entries, in order. Null gives an empty list.
     */
    public static List<UserProfileMedia> getUserProfileMediaList(List<UserMedia> medias) {
        List<UserProfileMedia> list = new ArrayList<>();
        if (medias == null) return list;
        for (UserMedia media : medias) {
            list.add(new UserProfileMedia(media.getId(), media.getType(), media.getImage(),
                    media.getVideo(), media.getVip()));
        }
        return list;
    }
}
