// Stand-in for the SVGA player (com.opensource.svgaplayer): the library is not served here. Callbacks
// of an SVGAImageView's animation.
package com.opensource.svgaplayer;

public interface SVGACallback {
    default void onPause() {
    }

    void onFinished();

    default void onRepeat() {
    }

    void onStep(int frame, double percentage);
}
