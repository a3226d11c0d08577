package com.lorbetor.app.data;

/**
 * One photo-wall entry. type 1 is an image, 2 a video and -1 the header slot; vip 1 locks it for
 * users who are not VIP.
 */
public class UserProfileMedia {
    private long id;
    private int type;
    private ImageInfo image;
    private VideoInfo video;
    private int vip;

    public UserProfileMedia() {
    }

    public UserProfileMedia(long id, int type, ImageInfo image, VideoInfo video, int vip) {
        this.id = id;
        this.type = type;
        this.image = image;
        this.video = video;
        this.vip = vip;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public ImageInfo getImage() {
        return image;
    }

    public VideoInfo getVideo() {
        return video;
    }

    public boolean isImage() {
        return type == 1;
    }

    public boolean isVideo() {
        return type == 2;
    }

    public boolean isHeader() {
        return type == -1;
    }

    public boolean onlyVip() {
        return vip == 1;
    }
}
