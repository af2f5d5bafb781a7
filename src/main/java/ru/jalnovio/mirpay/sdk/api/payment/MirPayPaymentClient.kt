/*
 * Wraps one already bound service connection as a payment client for a merchant token. initialize
 * must succeed once before anything else: under a lock it sends an INIT_PAYMENT_CLIENT call, reads
 * the host info response and stores its session id, and a second call throws. createPaymentIntent
 * then sends CREATE_PAYMENT_INTENT with the serialized payment token and that session id, and
 * returns the intent from the result. Both calls run on the IO dispatcher, check the result type
 * and rewrap connection and serialization failures as internal MirPayException errors. disconnect
 * unbinds the connection, and nothing here binds it again.
 */
package ru.jalnovio.mirpay.sdk.api.payment

import android.content.Intent
import com.ekassir.mirpaysdk.client.MirConnectionException
import com.ekassir.mirpaysdk.ipc.SdkServiceConnection
import com.ekassir.mirpaysdk.ipc.ServiceCall
import com.ekassir.mirpaysdk.ipc.ServiceCallFactory
import com.ekassir.mirpaysdk.transport.SerializationException
import com.ekassir.mirpaysdk.transport.serializer.LegacySerializer
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.jalnovio.mirpay.sdk.api.MirPayException
import ru.jalnovio.mirpay.sdk.api.checkResultType
import ru.jalnovio.mirpay.sdk.api.payment.abstraction.IMirPayPaymentClient
import ru.jalnovio.mirpay.sdk.helper.SdkServiceBinder
import ru.jalnovio.mirpay.sdk.ipc.data.model.auth.SessionId
import ru.jalnovio.mirpay.sdk.ipc.requestoperation.payment.model.CreatePaymentIntentRequest
import ru.jalnovio.mirpay.sdk.ipc.requestoperation.payment.model.CreatePaymentIntentRequestSerializer
import ru.jalnovio.mirpay.sdk.ipc.requestoperation.payment.model.InitializePaymentClientRequest
import ru.jalnovio.mirpay.sdk.ipc.requestoperation.payment.model.InitializePaymentClientRequestSerializer

/**
 * Class representing payment client of MirPay service.
 */
internal class MirPayPaymentClient(
    // region Private members
    private val merchantToken: String,
    private val binder: SdkServiceBinder,
    private val connection: SdkServiceConnection,
    // endregion
) : IMirPayPaymentClient {
    // region Private fields
    private var initialized = false
    /**
     * Written only by initializeClient and read without the lock by requestPaymentIntent, so the
     * atomic reference makes the stored value visible to that read. It stays null until
     * initialization succeeds.
     */
    private val sessionId = AtomicReference<SessionId>()
    /**
     * Makes initialize exclusive, so two concurrent callers cannot both see initialized as false
     * and both send the init call.
     */
    private val lock = ReentrantLock()

    // endregion

    // region Interface methods

    /**
     * Initializes client.
     *
     * После первого вызова повторный вызов приводит к исключению.
     */
    suspend fun initialize() {
        withContext(Dispatchers.IO) {
            lock.lock()
            try {
                // If client has been already initialized, throw an exception
                if (!initialized) {
                    initializeClient()
                    // Set only after initializeClient returns, so a failed initialization leaves
                    // the flag false and a later initialize may try again.
                    initialized = true
                } else throw MirPayException.internalError("Payment client has been already initialized.")
            } finally {
                // Released in finally, so an exception from the init call or from the
                // already-initialized check does not leave the lock held. initializeClient does
                // not suspend, so the lock is taken and released on the same thread, as
                // ReentrantLock requires.
                lock.unlock()
            }
        }
    }

    suspend fun createPaymentIntent(paymentToken: String): Intent =
        withContext(Dispatchers.IO) { requestPaymentIntent(paymentToken) }

    suspend fun disconnect() {
        withContext(Dispatchers.IO) {
            // Leaves initialized and sessionId unchanged.
            binder.unbind(connection)
        }
    }

    // endregion

    // region Private methods

    private fun requestPaymentIntent(paymentToken: String): Intent {
        try {
            val serializedData =
                CreatePaymentIntentRequestSerializer.serialize(CreatePaymentIntentRequest(paymentToken))
            // If initialize has not succeeded, sessionId.get() is null and the call is created
            // with a null session value.
            val serviceCall = ServiceCallFactory.createServiceCall(
                ServiceCall.CallType.CREATE_PAYMENT_INTENT,
                serializedData,
                sessionId.get()?.value,
            )
            val serviceCallResult = connection.call(serviceCall)

            checkResultType(serviceCallResult.resultType)

            return serviceCallResult.intent
        } catch (e: Exception) {
            when (e) {
                is MirConnectionException,
                is SerializationException,
                -> throw MirPayException.internalError(
                    cause = e,
                )

                else -> throw e
            }
        }
    }

    /**
     * Инициализация происходит синхронно.
     */
    @Throws(MirConnectionException::class, SerializationException::class, MirPayException.InternalError::class)
    private fun initializeClient() {
        try {
            val serializedData = InitializePaymentClientRequestSerializer.serialize(
                InitializePaymentClientRequest(
                    merchantToken,
                    1,
                    3,
                ),
            )
            // No session id is passed here, because the session id comes from this call's
            // response.
            val serviceCall = ServiceCallFactory.createServiceCall(
                ServiceCall.CallType.INIT_PAYMENT_CLIENT,
                serializedData,
            )
            val serviceCallResult = connection.call(serviceCall)

            checkResultType(serviceCallResult.resultType)

            // Parses the returned data as a host info response, and only its sessionId is kept.
            val hostInfoResponse = LegacySerializer.deserializeHostInfoResponse(serviceCallResult.data)

            // Stored before initialize sets the flag, so once initialized is true a session id is
            // already present.
            sessionId.set(SessionId(hostInfoResponse.sessionId))
        } catch (e: Exception) {
            when (e) {
                is MirConnectionException,
                is SerializationException,
                -> throw MirPayException.internalError(
                    cause = e,
                )

                else -> throw e
            }
        }
    }
    // endregion
}
