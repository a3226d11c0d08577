/*
 * Asks for the camera permission when it is missing, then opens the system camera with a content
 * uri that points at a new file in the app cache. photoFile is the state that onCreate,
 * onSaveInstanceState, takePhoto, onActivityResult and cancel all share. It is saved when the
 * activity is destroyed and read back when the activity is built again, so the camera's late
 * result still finds its file. A refused permission, a missing camera app and an empty or
 * cancelled result all go through cancel.
 */
package com.lorbetor.app.ui.media;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.lorbetor.app.R;

import java.io.File;

/**
 * The capture screen that ProfileNavigator.openCameraFromActivity / openCameraFromFragment open.
 * The system camera takes one photo into a file of the app's cache; the result hands back its
 * path in SELECTED_FILE_PATH_PARAM with SELECTED_TYPE_PARAM 1 (a photo). No photo taken is
 * RESULT_CANCELED.
 */
public class LorbetorMediaCaptureActivity extends Activity {
    /**
     * These are the result extras the caller reads. The type extra is only ever set to
     * SELECTED_TYPE_PHOTO here.
     */
    public static final String SELECTED_TYPE_PARAM = "SELECTED_TYPE_PARAM";
    public static final String SELECTED_FILE_PATH_PARAM = "SELECTED_FILE_PATH_PARAM";
    public static final int SELECTED_TYPE_PHOTO = 1;

    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    /**
     * The Bundle key under which photoFile's absolute path survives recreation.
     */
    private static final String KEY_PHOTO_FILE = "photo_file";

    /**
     * Null until takePhoto runs. It is rebuilt from the saved state when the activity is
     * recreated.
     */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString(KEY_PHOTO_FILE) != null) {
            // Built again while the camera was open: its result is still to come.
            photoFile = new File(savedInstanceState.getString(KEY_PHOTO_FILE));
            // Without this return, a second camera launch would replace photoFile, and the pending
            // result would be checked against a new, empty file.
            return;
        }
        // When the permission is already granted the camera opens at once. Otherwise the answer
        // arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            // This is saved only after takePhoto has run. A recreation before that point starts
            // the permission check over.
            outState.putString(KEY_PHOTO_FILE, photoFile.getAbsolutePath());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // An empty grantResults comes from an interrupted request and is handled like a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            Toast.makeText(this, R.string.lorbetor_string_camera_permission_required, Toast.LENGTH_SHORT).show();
            cancel();
        }
    }

    private void takePhoto() {
        File dir = new File(getCacheDir(), "capture");
        dir.mkdirs();
        // The name uses the current time in milliseconds, as in IMG_<millis>.jpg, so each capture
        // gets its own file.
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The camera app writes the photo through a content uri this app grants it.
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The grant flags let the camera app write to the content uri through this app's
        // FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            // When no app handles ACTION_IMAGE_CAPTURE, the start throws and the screen ends
            // cancelled.
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.lorbetor_string_camera_unavailable, Toast.LENGTH_SHORT).show();
            cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        // A zero-length file counts as no photo even when the camera reports RESULT_OK.
        if (resultCode == RESULT_OK && photoFile != null && photoFile.length() > 0) {
            Intent result = new Intent();
            result.putExtra(SELECTED_TYPE_PARAM, SELECTED_TYPE_PHOTO);
            result.putExtra(SELECTED_FILE_PATH_PARAM, photoFile.getAbsolutePath());
            setResult(RESULT_OK, result);
            finish();
        } else {
            cancel();
        }
    }

    /**
     * Every path that fails ends here. Any file already created is deleted, so a cancelled capture
     * leaves no leftover file in the cache.
     */
    private void cancel() {
        if (photoFile != null) {
            photoFile.delete();
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
