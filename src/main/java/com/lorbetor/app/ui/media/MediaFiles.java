package com.lorbetor.app.ui.media;

import android.text.TextUtils;

import com.lorbetor.base.BaseApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Where voice files live: new recordings, and downloads of remote voice messages kept in the
 * cache under a name made from their url.
 */
public class MediaFiles {

    private static File dir(String name) {
        File dir = new File(BaseApplication.getAppContext().getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    /**
     * A fresh file path for a recording.
     */
    public static String newVoicePath() {
        return new File(dir("voice"), "voice_" + System.currentTimeMillis() + ".m4a").getPath();
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * The cache file a remote url is downloaded to; the same url always gives the same path.
     */
    public static String cachePath(String url) {
        String name = UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString();
        return new File(dir("voice_cache"), name).getPath();
    }

    /**
     * True for a local file that exists, and for a url whose download is in the cache.
     */
    public static boolean isDownloaded(String url) {
        return isFileExists(url) || (!TextUtils.isEmpty(url) && isFileExists(cachePath(url)));
    }
}
