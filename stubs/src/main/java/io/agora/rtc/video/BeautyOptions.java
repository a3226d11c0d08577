// Stand-in for the Agora RTC SDK (io.agora.rtc): the real engine is native Android code and
// cannot run here. Beauty settings are only stored by the stand-in engine.
package io.agora.rtc.video;

public class BeautyOptions {
    public int lighteningContrastLevel;
    public float lighteningLevel;
    public float smoothnessLevel;
    public float rednessLevel;

    public BeautyOptions() {
    }

    public BeautyOptions(int lighteningContrastLevel, float lighteningLevel, float smoothnessLevel,
            float rednessLevel) {
        this.lighteningContrastLevel = lighteningContrastLevel;
        this.lighteningLevel = lighteningLevel;
        this.smoothnessLevel = smoothnessLevel;
        this.rednessLevel = rednessLevel;
    }
}
