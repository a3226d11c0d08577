package com.lorbetor.app.ui.media;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Plays one voice file at a time. A url already downloaded is played from the cache. When playback
 * ends or fails the player is released and the onCompletion action runs.
 */
public class AudioPlayer {
    private MediaPlayer player;
    private Runnable onCompletion;

    /**
     * Stops what is playing and starts url; returns this so a completion action can be added.
     */
    public AudioPlayer play(String url) {
        stop();
        onCompletion = null;
        String source = MediaFiles.isDownloaded(url) && !MediaFiles.isFileExists(url) ? MediaFiles.cachePath(url) : url;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(MediaPlayer::start);
        mp.setOnCompletionListener(p -> finish(p));
        mp.setOnErrorListener((p, what, extra) -> {
            finish(p);
            return true;
        });
        try {
            mp.setDataSource(source);
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Reported after play returns, so a completion action added to the result still runs.
            new Handler(Looper.getMainLooper()).post(() -> finish(mp));
        }
        return this;
    }

    public AudioPlayer onCompletion(Runnable action) {
        onCompletion = action;
        return this;
    }

    /**
     * True from play until playback ends or stop is called.
     */
    public boolean isPlaying() {
        return player != null;
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void finish(MediaPlayer mp) {
        // A player replaced by a later play has already been released and reports nothing.
        if (mp != player) {
            return;
        }
        stop();
        if (onCompletion != null) {
            onCompletion.run();
        }
    }
}
