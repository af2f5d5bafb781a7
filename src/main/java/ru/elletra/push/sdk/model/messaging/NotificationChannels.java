/*
 * Registers the SDK's two Android notification channels and reads channel-related strings from the
 * app's resources. The static createNotificationChannels builds a high-importance channel with id
 * "1" and a silent channel with id "2", on API 26 and above only. The constructor resolves
 * resource strings and keeps defaultChannelName, which both push receivers read when they choose a
 * channel for a shown message.
 */
package ru.elletra.push.sdk.model.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import ru.elletra.push.sdk.R;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.utils.LogLevel;

public class NotificationChannels {
    private static final String TAG = NotificationChannels.class.toString();

    /**
     * Resolved from R.string.q. Both receivers fall back to "1" when this is null.
     */
    public final String defaultChannelName;

    public NotificationChannels(Context context) {
        String mutedChannelName = context.getResources().getString(R.string.r);
        String mutedChannelDescription = context.getResources().getString(R.string.s);
        defaultChannelName = context.getResources().getString(R.string.q);
        String iconName = context.getString(R.string.t);

        context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
    }

    public static void createNotificationChannels(Context context) {

        int version = Build.VERSION.SDK_INT;
        NotificationManager notifyManager = context.getSystemService(NotificationManager.class);
        // NotificationChannel exists only from API 26 (O), so on older devices this method does
        // nothing.
        if (version >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(
                    "1",
                    "default channel",
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.enableLights(true);
            notificationChannel.setShowBadge(true);
            notificationChannel.enableVibration(true);

            // Checked after the first channel is built but before either one is registered. With
            // no manager, an error event is logged and neither channel is created.
            if (notifyManager == null) {
                EventLogger
                        .getInstance(context)
                        .logEvent(LogLevel.ERROR, "notifyManager", "error", null, null, "notificationManager is NULL", 1, null, "notify-manager");
                return;
            }
            // Registering an id that already exists does not throw, so running this again on a
            // later start does not fail.
            notifyManager.createNotificationChannel(notificationChannel);

            // IMPORTANCE_NONE means nothing posted to channel "2" is shown, and lights, badge and
            // vibration are switched off to match.
            notificationChannel = new NotificationChannel(
                    "2",
                    "muted channel",
                    NotificationManager.IMPORTANCE_NONE
            );
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.enableVibration(false);
            notifyManager.createNotificationChannel(notificationChannel);
        }
    }
}
