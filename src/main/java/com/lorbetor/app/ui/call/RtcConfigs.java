package com.lorbetor.app.ui.call;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * The call engine's fixed video settings; EngineConfig picks entries of the arrays by index.
 */
public class RtcConfigs {

    /** The engine's mirror modes: 0 automatic, 1 mirrored, 2 not mirrored. */
    public static final int[] mirrorModes = {0, 1, 2};

    /** Encoding sizes, portrait calls use them as they are. */
    public static final VideoEncoderConfiguration.VideoDimensions[] videoDimensions = {
            new VideoEncoderConfiguration.VideoDimensions(640, 360),
            new VideoEncoderConfiguration.VideoDimensions(960, 540),
            new VideoEncoderConfiguration.VideoDimensions(1280, 720),
    };

    /** Normal contrast, with moderate lightening, smoothing and redness. */
    public static final BeautyOptions beautyOptions = new BeautyOptions(1, 0.7f, 0.5f, 0.1f);
}
