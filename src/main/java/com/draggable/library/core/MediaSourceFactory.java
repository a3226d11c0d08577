package com.draggable.library.core;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

/**
 * Builds the ExoPlayer source VideoFragment plays.
 */
public class MediaSourceFactory {

    public static MediaSourceFactory create() {
        return new MediaSourceFactory();
    }

    /**
     * A progressive media source for url: http(s), a file, a content uri or an asset.
     */
    public MediaSource createSource(Context context, String url) {
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context);
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(url));
    }
}
