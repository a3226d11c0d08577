package com.lorbetor.app.data;

/**
 * An uploaded video: cover, play url, length in seconds and size in pixels.
 */
public class VideoInfo {
    private long id;
    private String cover_url;
    private String video_url;
    private int duration;
    private int width;
    private int height;

    public long getId() {
        return id;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
