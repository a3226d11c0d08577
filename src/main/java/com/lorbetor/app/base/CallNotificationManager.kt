/*
 * Posts and cancels the incoming-call notification and keeps the shared state it needs in a
 * companion object. Before building the notification, showCallNotification cancels the previous
 * one with the same id and creates the high-importance channel once per process, guarded by the
 * channelCreated flag. On Android O and later the channel carries the custom sound, lights and
 * vibration, while the builder sets the same sound and vibration for older versions. Tapping the
 * notification restarts the main activity in a fresh task. A settings helper opens the channel's
 * settings page or falls back to the app details page, and a set of class names lets callers check
 * whether an activity is one of the call screens.
 */
package com.lorbetor.app.base

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lorbetor.app.LorbetorMainActivity
import com.lorbetor.app.R
import com.lorbetor.app.ui.call.LorbetorPhoneCallNotifyActivity
import com.lorbetor.app.ui.promotion.LorbetorPromotionalCallActivity
import com.lorbetor.base.BaseApplication
import java.util.HashSet

class CallNotificationManager
{
    companion object CallNotificationHelper
    {
        // Process-wide flag: once true, createChannelIfNeeded skips channel creation until the
        // process restarts or setChannelCreated(false) is called.
        private var channelCreated = false

        // Fully qualified class names of the two call screens, matched exactly by
        // isCallActivityClass against names supplied by callers.
        private val callActivityNames = HashSet<String>().apply {
            add(LorbetorPhoneCallNotifyActivity::class.java.name)
            add(LorbetorPromotionalCallActivity::class.java.name)
        }

        // Returns the live set rather than a copy, so a caller that adds to it changes what
        // isCallActivityClass accepts.
        fun getCallActivityNames(): HashSet<String> = callActivityNames

        fun getChannelCreated(): Boolean = channelCreated

        fun setChannelCreated(created: Boolean) { channelCreated = created }

        // Uses the application instance, so it needs no caller context, and it reports the
        // app-wide notification switch, not the state of the call channel.
        fun isNotificationsEnabled(): Boolean
        {
            val notificationManagerCompat = NotificationManagerCompat.from(BaseApplication.getInstance())

            return  notificationManagerCompat.areNotificationsEnabled()
        }

        @JvmStatic
        fun cancelNotificationById(context:Context, id: Int)
        {
            NotificationManagerCompat.from(context).cancel(id)
      }

        // The app name is used as both the channel name and its description.
        private fun createChannelIfNeeded(context: Context)
        {
            if (!getChannelCreated())
            {
                val appName = context.getString(R.string.app_name)
                createNotificationChannel(context, appName, appName)
            }
        }

        private fun createNotificationChannel(context: Context, name: CharSequence, description: String)
        {
            // The flag is set before the SDK check, so below O the work also counts as done and no
            // channel is ever attempted again in this process.
            setChannelCreated(true)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                val channelId = "NotificationChannelCallIn"
                val importance = NotificationManager.IMPORTANCE_HIGH

                val channel = NotificationChannel(channelId, name, importance)
                val attrs = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING).setContentType(
                    AudioAttributes.CONTENT_TYPE_MUSIC).build()
                val soundUri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.chancel)
                channel.setSound(soundUri, attrs)
                channel.description = description
                channel.enableLights(true)
                channel.lightColor = Color.GREEN
                channel.enableVibration(true)

                // If getSystemService returns null, the safe call skips registration without an
                // error.
                val notificationManager = context.getSystemService(NotificationManager::class.java)
                notificationManager?.createNotificationChannel(channel)
            }
        }

        // Tries the per-channel notification settings screen first, adding app_package and app_uid
        // extras alongside the standard Settings extras. If startActivity throws, for example
        // because no activity handles the action, it opens the app details screen instead, and an
        // exception from that second call is not caught.
        fun openNotificationSettings(context: Context)
        {

            try
            {
                // 创建跳转到系统通知设置页面的Intent
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, "NotificationChannelCallIn")
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)

                context.startActivity(intent)
            }
            catch (e: Exception)
            {
                val intent2 = Intent()
                intent2.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent2.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent2)
            }

        }

         @JvmStatic
         fun showCallNotification(context: Context)
        {
            // The same id is used here and in notify below, so a repeated call replaces the
            // notification instead of stacking a second one.
            cancelNotificationById(context, 10001)
            createChannelIfNeeded(context)

            val intent = Intent(context, LorbetorMainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK discards the existing task, so the main activity
            // becomes the root of a fresh task.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // With request code 0 and FLAG_UPDATE_CURRENT, every call reuses the same
            // PendingIntent slot and updates it in place.
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

            val channelId = "NotificationChannelCallIn"
            // This id must match the one registered in createNotificationChannel. On O and later
            // the channel's sound and vibration apply instead of the builder's setSound and
            // setVibrate.
            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.lorbetor_string_someone_is_calling))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(Uri.parse("android.resource://" + context.packageName + "/" + R.raw.chancel))
                .setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            NotificationManagerCompat.from(context).notify(10001, builder.build())
        }

        @JvmStatic
        fun isCallActivityClass(className: String): Boolean = getCallActivityNames().contains(className)
    }
}
