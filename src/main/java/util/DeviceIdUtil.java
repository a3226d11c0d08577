package util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An id made for this installation: a random UUID created on first use and kept in the app's
 * preferences, so it survives restarts but not a reinstall.
 */
public class DeviceIdUtil {
    private static final String PREFS = "lorbetor_device";
    private static final String KEY = "device_id";

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
