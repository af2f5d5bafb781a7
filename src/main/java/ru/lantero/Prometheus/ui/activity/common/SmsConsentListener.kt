/*
 * Launches the consent intent handed over by the SMS receiver under request code 131415; a null
 * intent or a timeout does nothing.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.content.Intent

import ru.ralveno.firebase.SmsReceiver

class SmsConsentListener(private val activity: BrowserActivity) : SmsReceiver.SmsBroadcastReceiverListener {
    override fun onConsentIntent(intent: Intent?) {
        intent?.let { activity.startActivityForResult(it, 131415) }
    }

    override fun onTimeout() {
        // no op
    }
}
