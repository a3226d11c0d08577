package com.lorbetor.app.ui.media.video;

import android.content.Context;

import com.draggable.library.core.MediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * Builds the ExoPlayer sources of the app's video views, such as the first-charge card's.
 */
public class VideoSourceManager {
    private static final VideoSourceManager INSTANCE = new VideoSourceManager();

    public static VideoSourceManager getInstance() {
        return INSTANCE;
    }

    private VideoSourceManager() {
    }

    /**
     * A progressive media source (mp4 and the like) for url, a network address or a local file.
     */
    public MediaSource createMediaSource(Context context, String url) {
        return MediaSourceFactory.create().createSource(context, url);
    }
}
