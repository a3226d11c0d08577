package com.lorbetor.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Base of the app's Application. It holds the process-wide instance, the app-wide shared
 * preferences, and counts the started activities, so the app is in the foreground while at least
 * one of them is started. The session itself belongs to the subclass.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static BaseApplication getApp() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static boolean isLoggedIn() {
        return instance != null && instance.hasUserSession();
    }

    public static boolean isForeground() {
        return instance != null && instance.startedActivities > 0;
    }

    /**
     * Whether a user session is saved. The subclass that keeps the session answers.
     */
    protected boolean hasUserSession() {
        return false;
    }

    /**
     * The logged-in account's id, 0 when nobody is logged in.
     */
    public long getUid() {
        return 0;
    }

    /**
     * Called when the server reports the session as no longer valid.
     */
    public void handleSessionInvalid() {
    }

    public SharedPreferences getSharedPrefs() {
        return getSharedPreferences("lorbetor_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Screens keep the default font scale whatever the system setting is.
     */
    public boolean isFixFontScale() {
        return true;
    }
}
