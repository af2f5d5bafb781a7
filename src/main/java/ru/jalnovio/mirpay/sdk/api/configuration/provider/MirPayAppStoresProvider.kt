/*
 * Fetches the list of app stores from the remote service. The public suspend function moves the
 * work onto the IO dispatcher, binds a fresh service connection, sends an APP_STORES call, checks
 * the result type and deserializes the returned data. The binding is released on every outcome,
 * and connection and serialization failures are rewrapped as internal MirPayException errors.
 */
package ru.jalnovio.mirpay.sdk.api.configuration.provider

import android.content.Context
import com.ekassir.mirpaysdk.client.MirConnectionException
import com.ekassir.mirpaysdk.ipc.ServiceCall
import com.ekassir.mirpaysdk.ipc.ServiceCallFactory
import com.ekassir.mirpaysdk.transport.SerializationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.jalnovio.mirpay.sdk.api.MirPayException
import ru.jalnovio.mirpay.sdk.api.checkResultType
import ru.jalnovio.mirpay.sdk.api.configuration.model.AppStoreListSerializer
import ru.jalnovio.mirpay.sdk.api.configuration.model.AppStoreModel
import ru.jalnovio.mirpay.sdk.helper.SdkServiceBinder

internal object MirPayAppStoresProvider {

    /**
     * Запрашивает у сервиса MirPay список магазинов приложений.
     */
    suspend fun appStores(context: Context): List<AppStoreModel> =
        withContext(Dispatchers.IO) { requestAppStores(context) }

    private suspend fun requestAppStores(context: Context): List<AppStoreModel> {
        val binder = SdkServiceBinder(context.applicationContext)
        val connection =
            binder.bind() ?: throw MirPayException.internalError(
                "Failed to bind remote service.",
            )
        try {
            val serviceCall =
                ServiceCallFactory.createServiceCall(ServiceCall.CallType.APP_STORES)
            val serviceCallResult = connection.call(serviceCall)

            // Runs before deserialization, so the data is parsed only if this check returns
            // normally.
            checkResultType(serviceCallResult.resultType)

            return AppStoreListSerializer.deserialize(serviceCallResult.data)
        } catch (e: Exception) {
            // Only MirConnectionException and SerializationException are wrapped; any other
            // exception is rethrown as is.
            when (e) {
                is MirConnectionException,
                is SerializationException,
                -> throw MirPayException.internalError(
                    cause = e,
                )

                else -> throw e
            }
        } finally {
            // Runs on success and on every exception, so each successful bind() is matched by one
            // unbind().
            binder.unbind(connection)
        }
    }
}
