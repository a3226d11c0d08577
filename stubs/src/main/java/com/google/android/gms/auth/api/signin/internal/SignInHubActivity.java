// Stand-in for Google sign-in (com.google.android.gms): the sign-in service is not rebuilt. Shows
// nothing: it returns the sign-in intent it was started with as its result, at once. Needs its
// <activity> entry in the app's manifest.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtras(getIntent()));
        finish();
    }
}
