/*
 * Receives SMS consent intents from SmsReceiver and launches them for a result under
 * RC_SMS_CONSENT_REQUEST. A null intent or a timeout does nothing.
 */
package ru.ralveno.ui.payments.current.operationweb

import android.content.Intent
import ru.ralveno.firebase.SmsReceiver

class SmsRetrieverListener internal constructor(private val fragment: OperationWebFragment) : SmsReceiver.SmsBroadcastReceiverListener {

    override fun onTimeout() {}

    override fun onConsentIntent(intent: Intent?) {
        intent?.let {
            // Starting an activity from a fragment that is not added would fail, so a consent
            // intent that arrives then is dropped.
            if (fragment.isAdded) {
                fragment.startActivityForResult(it, OperationWebFragment.RC_SMS_CONSENT_REQUEST)
            }
        }
    }
}
