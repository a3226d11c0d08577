package com.lorbetor.app.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string cache kept on disk across runs, in its own preferences file.
 */
public class CacheManager {
    private static CacheManager instance;
    private final SharedPreferences prefs;

    private CacheManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("lorbetor_cache", Context.MODE_PRIVATE);
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    /**
     * Null when nothing is cached under key.
     */
    public String getString(String key) {
        return prefs.getString(key, null);
    }
}
