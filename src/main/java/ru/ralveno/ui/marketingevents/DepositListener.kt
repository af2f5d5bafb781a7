/*
 * Sends deposit marketing events through the Listener base. One method sends a start event at
 * once. The other defers a "change start params" event by three seconds. It replaces any deferred
 * event that is still pending.
 */
package ru.ralveno.ui.marketingevents

import android.content.Context
import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType

class DepositListener
(
        context: Context,
        callback: Callback)
    : Listener(context, callback) {

    // Debounces changes: calls less than three seconds apart cancel the earlier task, so only the
    // last one sends.
    fun scheduleChangeStart() {
        if (scheduledFuture != null) {
            scheduledFuture?.cancel(true)
        }

        // Runs on the listener's single-thread executor, so the event is built there, including
        // the location and IP lookups.
        this.scheduledFuture = getExecutor().schedule(Runnable {
            send(
                    createEvent(
                            EventType.CHANGE_START_PARAMS,
                            EventSubType.DEPOSIT
                    )
            )
        }, 3, TimeUnit.SECONDS)
    }

    fun sendStartEvent() {
        send(
                createEvent(
                        EventType.START_ACTION,
                        EventSubType.DEPOSIT
                )
        )
    }
}
