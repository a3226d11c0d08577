// Stand-in for Facebook login (com.facebook): the sign-in service is not rebuilt. Not part of the
// SDK: the stable device-local id the Facebook and Google sign-in stand-ins build their tokens from.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class StubDeviceId {
    private static final String PREFS = "stub_sign_in";
    private static final String KEY = "device_id";

    private StubDeviceId() {
    }

    /** A random id made once per install and kept in the app's preferences. */
    public static synchronized String get(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
