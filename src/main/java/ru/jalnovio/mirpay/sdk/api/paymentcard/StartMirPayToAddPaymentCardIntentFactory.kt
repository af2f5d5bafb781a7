/*
 * Obtains, from a bound remote SDK service, an Intent for the add-payment-card command. create
 * moves the work onto the IO dispatcher and delegates to requestCreateIntent, which binds, makes
 * one call, checks the result type, returns the intent and unbinds.
 */
package ru.jalnovio.mirpay.sdk.api.paymentcard

import android.content.Context
import android.content.Intent
import com.ekassir.mirpaysdk.client.MirConnectionException
import com.ekassir.mirpaysdk.ipc.ServiceCall
import com.ekassir.mirpaysdk.ipc.ServiceCallFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.jalnovio.mirpay.sdk.api.MirPayException
import ru.jalnovio.mirpay.sdk.api.checkResultType
import ru.jalnovio.mirpay.sdk.helper.SdkServiceBinder

internal object StartMirPayToAddPaymentCardIntentFactory {

    /**
     * Runs the bind and remote call on Dispatchers.IO rather than on the caller's dispatcher.
     */
    suspend fun create(context: Context): Intent = withContext(Dispatchers.IO) {
            requestCreateIntent(context)
        }

    private suspend fun requestCreateIntent(context: Context): Intent {
        // The application context keeps the binding independent of any Activity passed in.
        val binder = SdkServiceBinder(context.applicationContext)
        // A null connection fails before the try block, so there is nothing to unbind.
        val connection = binder.bind()
            ?: throw MirPayException.connectionError(message = "Failed to bind remote service.")
        // The service connection is released whether the call succeeds or fails.
        return try {
            try {
                val call = ServiceCallFactory.createApiCall(
                    command = ServiceCall.CallType.CREATE_ADD_PAYMENT_CARD_INTENT,
                )
                val result = connection.call(call)
                // The result type is checked before the intent is read, so anything
                // checkResultType throws propagates instead of an intent.
                checkResultType(resultType = result.resultType)
                result.intent
            } catch (e: Exception) {
                // Only MirConnectionException is wrapped as a connection error with its cause;
                // every other exception is rethrown unchanged.
                if (e is MirConnectionException) {
                    throw MirPayException.connectionError(cause = e)
                }
                throw e
            }
        } finally {
            binder.unbind(connection)
        }
    }
}
