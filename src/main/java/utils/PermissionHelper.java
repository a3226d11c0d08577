/*
 * Checks and requests runtime permissions in two groups: a basic group holding notification
 * posting on Android 13 and later and empty before it, and a call group of camera plus microphone.
 * The has-methods test every permission of a group through isGranted. The request methods pass
 * through request, which registers the optional callback on the BaseActivity and then asks the
 * system.
 */
package utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorbetor.base.ui.BaseActivity;

/**
 * Runtime permissions for calls. Basic permissions (notifications, needed for incoming calls from
 * Android 13 on) come first, then the call permissions: camera and microphone.
 */
public class PermissionHelper {
    private static final String[] CALL_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    public static boolean hasRecordAudioPermission(Context context) {
        return isGranted(context, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Asks for the microphone; the result goes to the activity under requestCode.
     */
    public static void requestPermission(Activity activity, int requestCode) {
        // Only the microphone is asked for here, not the camera, unlike requestCallPermissions.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, requestCode);
    }

    /**
     * Below Android 13 the group is empty, so the loop never runs and the answer is true.
     */
    public static boolean hasBasicPermission(Context context) {
        for (String permission : basicPermissions()) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasCallPermission(Context context) {
        for (String permission : CALL_PERMISSIONS) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * callback, when not null, gets the result once.
     */
    public static void requestBasicPermissions(BaseActivity activity, int requestCode, BaseActivity.PermissionResultCallback callback) {
        request(activity, basicPermissions(), requestCode, callback);
    }

    public static void requestCallPermissions(BaseActivity activity, int requestCode, BaseActivity.PermissionResultCallback callback) {
        request(activity, CALL_PERMISSIONS, requestCode, callback);
    }

    private static String[] basicPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.POST_NOTIFICATIONS};
        }
        return new String[0];
    }

    /**
     * The callback is registered under requestCode before the system is asked, so the result can
     * find it when it arrives. An empty basic group is still passed to the system.
     */
    private static void request(BaseActivity activity, String[] permissions, int requestCode, BaseActivity.PermissionResultCallback callback) {
        if (callback != null) {
            activity.registerPerissionReqCallback(callback, requestCode);
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
