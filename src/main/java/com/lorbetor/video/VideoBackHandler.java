package com.lorbetor.video;

/**
 * Called by a screen after JZVideoPlayer.backPress() used the back press, which has already taken
 * the video out of full screen (or the small window) back into its page.
 */
public class VideoBackHandler {

    private VideoBackHandler() {
    }

    /**
     * The video goes on in its page and the screen stays open: the player has restored all it
     * changed, so nothing is left to do here.
     */
    public static void onVideoBackPressed() {
    }
}
