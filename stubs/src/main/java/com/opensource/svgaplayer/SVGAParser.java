// Stand-in for the SVGA player (com.opensource.svgaplayer): the library is not served here. Nothing
// is decoded: a URL's file is loaded (off the main thread) and, if it has any bytes, parses to an
// entity of a fixed short length, as does any asset name; a failed load reports an error. Results
// are reported on the main thread.
package com.opensource.svgaplayer;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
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
        if (url == null) {
            complete(null, callback);
            return;
        }
        new Thread(() -> {
            boolean loaded;
            try (InputStream in = url.openStream()) {
                loaded = in.readAllBytes().length > 0;
            } catch (IOException e) {
                loaded = false;
            }
            complete(loaded ? url.toString() : null, callback);
        }, "svga-load").start();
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
