/*
 * Starts a system request by registering a fresh non-exported result receiver that holds the
 * callback, then launching the relay activity with the request nested as an extra. The activity's
 * later broadcast reaches that receiver.
 */
package ru.ralveno.utils.system_requests

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class SystemRequestUtilImpl : ISystemRequestUtil, KoinComponent {

    override fun startSystemRequest(requestIntent: Intent, requestResult: (Intent) -> Unit) {
        val context: Context by inject()
        ContextCompat.registerReceiver(
            context,
            SystemRequestUtilBroadcastReceiver(
                requestResult = requestResult
            ), SystemRequestUtilBroadcastReceiver.createIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        val intentObj = Intent(context, SystemRequestActivity::class.java).apply {
            // Starting an activity from a context that is not an Activity requires a new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(Intent.EXTRA_INTENT, requestIntent)
        }
        context.startActivity(intentObj)
    }
}
