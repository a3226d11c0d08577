package com.lorbetor.app.data;

import android.media.MediaMetadataRetriever;

/**
 * A recorded voice clip for one chat box. duration is read from the file once, in whole seconds,
 * and is 0 when the file cannot be read. voiceId stays 0: the upload sets the id on the snap.
 */
public class ChatVoiceMessage {
    private final long chatboxId;
    private final String voicePath;
    private long voiceId;
    private int duration;

    public ChatVoiceMessage(long chatboxId, String voicePath) {
        this.chatboxId = chatboxId;
        this.voicePath = voicePath;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(voicePath);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (ms != null) duration = (int) (Long.parseLong(ms) / 1000);
        } catch (Exception ignore) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }

    public long getChatboxId() {
        return chatboxId;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public long getVoiceId() {
        return voiceId;
    }

    public int getDuration() {
        return duration;
    }
}
