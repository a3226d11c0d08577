package com.lorbetor.app.data;

/**
 * A voice introduction. voice_url is a local path until uploaded, and id stays 0 until the
 * upload is saved. duration is in seconds.
 */
public class VoiceInfo {
    private long id;
    private String voice_url;
    private int duration;

    public long getId() {
        return id;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
