// Stand-in for the Agora RTC SDK (io.agora.rtc): the real engine is native Android code and
// cannot run here. Only the constants the app uses are kept.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    public static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 5;

    private Constants() {
    }
}
