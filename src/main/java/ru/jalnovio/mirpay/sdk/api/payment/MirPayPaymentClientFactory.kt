package ru.jalnovio.mirpay.sdk.api.payment

import android.content.Context
import ru.jalnovio.mirpay.sdk.api.MirPayException
import ru.jalnovio.mirpay.sdk.helper.SdkServiceBinder

/**
 * Class providing interface to create instances of payment client in Mir Pay library.
 */
internal object MirPayPaymentClientFactory {

    /**
     * Creates a new payment client instance.
     *
     * @return initialized payment client.
     */
    @Throws(MirPayException.InternalError::class)
    suspend fun createClient(context: Context, merchantToken: String): MirPayPaymentClient {
        val binder = SdkServiceBinder(context.applicationContext)
        val connection =
            binder.bind() ?: throw MirPayException.internalError(
                "Failed to bind remote service.",
            )

        // initialize runs before the client is returned, so callers only get a client with a
        // session set; if it throws, no client is returned.
        return MirPayPaymentClient(merchantToken, binder, connection).also { it.initialize() }
    }
}
