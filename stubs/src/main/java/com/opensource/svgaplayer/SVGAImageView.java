// Stand-in for the SVGA player (com.opensource.svgaplayer): the library is not served here. Draws
// nothing of the animation: startAnimation() runs for the entity's fixed length times the loops,
// reporting each frame to onStep and then calling onFinished.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;
    private boolean clearsAfterStop = true;
    private boolean animating;
    private int frame;
    private int totalFrames;
    private final Runnable tick = this::nextFrame;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** How many times the animation plays; 0 or less plays it once. */
    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Plays the video item set before; does nothing without one or while already playing. */
    public void startAnimation() {
        if (videoItem == null || animating) {
            return;
        }
        animating = true;
        frame = 0;
        totalFrames = videoItem.getFrames() * Math.max(1, loops);
        main.post(tick);
    }

    private void nextFrame() {
        if (!animating) {
            return;
        }
        int frames = videoItem.getFrames();
        if (callback != null) {
            callback.onStep(frame % frames, (frame % frames + 1) / (double) frames);
        }
        frame++;
        if (frame < totalFrames) {
            if (frame % frames == 0 && callback != null) {
                callback.onRepeat();
            }
            main.postDelayed(tick, 1000L / videoItem.getFPS());
            return;
        }
        animating = false;
        if (clearsAfterStop) {
            setImageDrawable(null);
        }
        if (callback != null) {
            callback.onFinished();
        }
    }
}
