package util;

import android.os.Build;

/**
 * The device's system build, as reported to the server.
 */
public class OsUtil {

    /**
     * The build's display name, e.g. "UP1A.231005.007".
     */
    public static String getOsName() {
        return Build.DISPLAY == null ? "" : Build.DISPLAY;
    }

    /**
     * The Android release, e.g. "14".
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }
}
