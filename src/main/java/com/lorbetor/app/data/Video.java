package com.lorbetor.app.data;

/**
 * A promotional video clip.
 */
public class Video {
    private String video_url;

    public String getVideo_url() {
        return video_url;
    }
}
