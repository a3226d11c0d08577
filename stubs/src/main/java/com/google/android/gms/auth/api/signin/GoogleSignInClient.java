// Stand-in for Google sign-in (com.google.android.gms): the sign-in service is not rebuilt and
// nobody is signed in anywhere. The sign-in intent opens the stand-in SignInHubActivity, which at
// once returns it as its result, carrying the ID token "google-<device id>".
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.facebook.StubDeviceId;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class)
                .putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "google-" + StubDeviceId.get(context));
    }

    /** Nothing is kept signed in, so there is nothing to end. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
