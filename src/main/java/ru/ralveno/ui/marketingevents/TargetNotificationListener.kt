/*
 * Sends a single target-notification start event, built with the base Listener fields and callback
 * parameters, immediately when called.
 */
package ru.ralveno.ui.marketingevents

import android.content.Context
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType

class TargetNotificationListener(context: Context, callback: Callback) : Listener(context, callback) {

    fun sendTargetNotification() {
        send(
                createEvent(
                        EventType.START_ACTION,
                        EventSubType.TARGET_NOTIFICATION
                )
        )
    }
}
