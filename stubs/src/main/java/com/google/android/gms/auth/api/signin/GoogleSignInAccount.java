// Stand-in for Google sign-in (com.google.android.gms): the sign-in service is not rebuilt. The
// signed-in account; its ID token is "google-<device id>" (see com.facebook.StubDeviceId), which
// the replacement server takes as the Google user's id.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
