package com.lorbetor.app.base;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.ui.promotion.LorbetorPromotionalCallActivity;

/**
 * Guards screen launches. While the incoming-call screen is on top, only the call screens (the
 * promotional call's among them) may open others, so nothing behind it covers the call. Its
 * state tells whether the app still asks the user to turn notifications on: not once they are
 * on, or once the settings were opened.
 */
public final class ActivityLaunchGuard {
    public static final LaunchState state = new LaunchState();

    private ActivityLaunchGuard() {
    }

    public static boolean canStart(String starterClassName) {
        return starterClassName.startsWith("com.lorbetor.app.ui.call.")
                || starterClassName.equals(LorbetorPromotionalCallActivity.class.getName());
    }

    public static final class LaunchState {
        private boolean launched = false;

        public boolean isBlocked() {
            return launched || NotificationManagerCompat.from(LorbetorApplication.getInstance()).areNotificationsEnabled();
        }

        /**
         * Opens the app's notification settings.
         */
        public void setLaunched(Activity activity) {
            launched = true;
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(intent);
        }
    }
}
