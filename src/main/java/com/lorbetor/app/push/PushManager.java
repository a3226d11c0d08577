package com.lorbetor.app.push;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.lorbetor.base.BaseApplication;

/**
 * Clears message notifications from the status bar. A notification carries its kind as tag
 * ("push_" + type: 1 chat messages, 2 one chat box, 4 system notices) and the hash of its chat box id as id.
 */
public class PushManager {

    private static NotificationManager manager() {
        return (NotificationManager) BaseApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Clears every notification of this type.
     */
    public static void cancelNotification(int type) {
        NotificationManager manager = manager();
        String tag = "push_" + type;
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            if (tag.equals(notification.getTag())) {
                manager.cancel(tag, notification.getId());
            }
        }
    }

    /**
     * Clears the notification of this type for one chat box.
     */
    public static void cancelNotification(int type, long chatBoxId) {
        manager().cancel("push_" + type, Long.hashCode(chatBoxId));
    }
}
