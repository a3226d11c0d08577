// Stand-in for the SVGA player (com.opensource.svgaplayer): the library is not served here. Nothing
// is downloaded or decoded: every URL or asset parses to an entity of a fixed short length,
// reported on the main thread.
package com.opensource.svgaplayer;

import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {
    /** One second at 20 frames a second. */
    private static final int FRAMES = 20;
    private static final int FPS = 20;
    private static final SVGAParser SHARED = new SVGAParser();

    private final Handler main = new Handler(Looper.getMainLooper());

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        complete(url == null ? null : url.toString(), callback);
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        complete(name, callback);
    }

    private void complete(final String source, final ParseCompletion callback) {
        main.post(() -> {
            if (callback == null) {
                return;
            }
            if (source == null || source.isEmpty()) {
                callback.onError();
            } else {
                callback.onComplete(new SVGAVideoEntity(source, FRAMES, FPS));
            }
        });
    }
}
