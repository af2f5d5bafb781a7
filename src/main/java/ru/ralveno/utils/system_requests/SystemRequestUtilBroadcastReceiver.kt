/*
 * Handles the single result broadcast for a request. On any delivery it unregisters itself, then
 * passes the nested result Intent to the callback when the action matches.
 */
package ru.ralveno.utils.system_requests

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class SystemRequestUtilBroadcastReceiver constructor() : BroadcastReceiver() {
    private lateinit var requestResult: (Intent) -> Unit
    /**
     * Only this constructor sets the callback, which onReceive needs.
     */
    constructor(requestResult: (Intent) -> Unit) : this() {
        this.requestResult = requestResult
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Unregistering before anything else makes each receiver instance handle just one
        // broadcast.
        context.unregisterReceiver(this)
        when (intent?.action) {
            "onRequestResultAction" -> {
                intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let {
                    requestResult(it)
                }
            }
        }
    }

    companion object {
        fun createIntentFilter(): IntentFilter = IntentFilter().apply {
            addAction("onRequestResultAction")
        }
    }
}
