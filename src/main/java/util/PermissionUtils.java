/*
 * Checks and requests the permissions to read media, choosing the set by Android version: separate
 * image and video permissions from Android 13 (TIRAMISU) on, and the single external-storage
 * permission before it.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorbetor.base.ui.BaseActivity;

/**
 * Read access to the device's photos and videos, for the media picker.
 */
public class PermissionUtils {

    /**
     * A null activity gives false; otherwise the answer is true only when every permission in the
     * version's set is granted, and the loop stops at the first that is not.
     */
    public static boolean hasPermissions(Activity activity) {
        if (activity == null) {
            return false;
        }
        for (String permission : mediaPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * callback gets the result once; it is registered only on a BaseActivity, which delivers it.
     */
    public static void requestPermissions(Activity activity, int requestCode, BaseActivity.PermissionResultCallback callback) {
        if (activity == null) {
            return;
        }
        // On any other activity the request is still made but the callback is dropped, so the
        // result goes only to the activity's own onRequestPermissionsResult.
        if (callback != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).registerPerissionReqCallback(callback, requestCode);
        }
        ActivityCompat.requestPermissions(activity, mediaPermissions(), requestCode);
    }

    private static String[] mediaPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }
}
