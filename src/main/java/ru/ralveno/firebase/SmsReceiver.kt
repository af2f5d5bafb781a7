/*
 * Handles the SMS Retriever broadcast and passes its outcome to a listener: a success status hands
 * over the consent intent from the extras, and a timeout status calls onTimeout. Broadcasts with
 * another action, no extras, a missing or non-Status status extra, or any other status code are
 * ignored without calling the listener.
 */
package ru.ralveno.firebase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsReceiver(private val listener: SmsBroadcastReceiverListener) : BroadcastReceiver() {

    interface SmsBroadcastReceiverListener {
        fun onConsentIntent(intent: Intent?)
        fun onTimeout()
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras: Bundle = intent.extras ?: return // return if no bundle
            // A safe cast turns a missing or differently typed status into null, which then falls
            // to the else branch.
            val smsRetrieverStatus = extras[SmsRetriever.EXTRA_STATUS] as? Status
            when (smsRetrieverStatus?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // The consent intent may be absent, in which case the listener receives null;
                    // this local shadows the broadcast intent parameter.
                    val intent: Intent? =
                        extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)

                    listener.onConsentIntent(intent)
                }
                CommonStatusCodes.TIMEOUT -> {
                    listener.onTimeout()
                }
                else -> return // return if no success and no timeout
            }
        }
    }
}
