// Stand-in for Facebook login (com.facebook): the sign-in service is not rebuilt. The token of the
// one who signed in with the stand-in LoginManager: "fb-<device id>" (see StubDeviceId), which the
// replacement server takes as the Facebook user's id. Kept for the life of the process.
package com.facebook;

public class AccessToken {
    private static AccessToken current;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    /** Stand-in tokens never expire. */
    public boolean isExpired() {
        return false;
    }
}
