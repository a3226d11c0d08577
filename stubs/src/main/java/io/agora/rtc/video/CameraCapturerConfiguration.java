// Stand-in for the Agora RTC SDK (io.agora.rtc): the real engine is native Android code and
// cannot run here. The camera settings are only stored by the stand-in engine.
package io.agora.rtc.video;

public class CameraCapturerConfiguration {

    public enum CAPTURER_OUTPUT_PREFERENCE {
        CAPTURER_OUTPUT_PREFERENCE_AUTO
    }

    public enum CAMERA_DIRECTION {
        CAMERA_REAR,
        CAMERA_FRONT
    }

    public CAPTURER_OUTPUT_PREFERENCE preference;
    public CAMERA_DIRECTION cameraDirection;

    public CameraCapturerConfiguration(CAPTURER_OUTPUT_PREFERENCE preference,
            CAMERA_DIRECTION cameraDirection) {
        this.preference = preference;
        this.cameraDirection = cameraDirection;
    }
}
