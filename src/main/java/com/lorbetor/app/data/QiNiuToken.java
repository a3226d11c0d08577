package com.lorbetor.app.data;

/**
 * Upload tokens for images, videos and voice, valid until expire_time (epoch milliseconds).
 */
public class QiNiuToken {
    private String image_token;
    private String video_token;
    private String voice_token;
    private long expire_time;

    public String getImage_token() {
        return image_token;
    }

    public String getVideo_token() {
        return video_token;
    }

    public String getVoice_token() {
        return voice_token;
    }

    public long getExpire_time() {
        return expire_time;
    }
}
