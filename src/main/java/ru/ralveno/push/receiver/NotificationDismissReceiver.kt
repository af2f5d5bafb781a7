/*
 * Removes a notification through a broadcast. createDismissIntent builds an immutable
 * PendingIntent that targets this receiver and carries the notification id as an extra. onReceive
 * then cancels that id through NotificationManager.
 */
package ru.ralveno.push.receiver

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class NotificationDismissReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null) {
            // A missing extra reads as -1, and that value is still passed to cancel.
            val pushId = intent.getIntExtra(NOTIFICATION_ID, NOTIFICATION_ID_NOT_DISSMISS_VALUE)
            with(
                context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
            ) {
                cancel(pushId)
            }
        }
    }

    internal companion object {

        fun createDismissIntent(pushId: Int, context: Context): PendingIntent {
            val intent = Intent(context, NotificationDismissReceiver::class.java).apply {
                putExtra(NOTIFICATION_ID, pushId)
            }

            // pushId doubles as the request code, so each id gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing intent with the same id.
            return PendingIntent.getBroadcast(
                context,
                pushId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}

private const val NOTIFICATION_ID = "NOTIFICATION_ID"

private const val NOTIFICATION_ID_NOT_DISSMISS_VALUE = -1
