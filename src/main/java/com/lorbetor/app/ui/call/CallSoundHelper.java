package com.lorbetor.app.ui.call;

import android.media.MediaPlayer;

import com.lorbetor.app.R;
import com.lorbetor.base.BaseApplication;

/**
 * The sounds of a call: the ring, repeated until stop, while a call waits to be answered on either
 * side, and the short tone when a call ends. One sound plays at a time.
 */
public class CallSoundHelper {
    private static MediaPlayer player;

    public static void playRingtone() {
        play(true);
    }

    public static void playHangUpTone() {
        play(false);
    }

    public static void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private static void play(boolean loop) {
        stop();
        // create gives null when the sound can't be opened; the call then goes on silently.
        MediaPlayer mediaPlayer = MediaPlayer.create(BaseApplication.getAppContext(), R.raw.chancel);
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setLooping(loop);
        mediaPlayer.setOnCompletionListener(mp -> {
            if (player == mp) {
                stop();
            }
        });
        player = mediaPlayer;
        mediaPlayer.start();
    }
}
