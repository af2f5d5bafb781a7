/*
 * Starts NotificationActivity only when NotificationManagerCompat reports that notifications are
 * disabled for this app; otherwise nothing happens.
 */
package ru.ralveno.utils.notification

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

class NotificationUtil(private val context: Context) : INotificationUtil {

    private val notificationManager = NotificationManagerCompat.from(context)

    override fun promptIfDisabled() {
        if (!notificationManager.areNotificationsEnabled()) {
            context.startActivity(
                Intent(context, NotificationActivity::class.java).apply {
                    // The context may not be an Activity, and starting an activity from such a
                    // context without NEW_TASK throws.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        }
    }
}
