/*
 * Forwards the current user's login, session id and an optional event name to the MobileSdk
 * instance held by App, writing a log entry through IAppLogger before the attempt and another on
 * each failure path. The SDK is read once per call, and a null SDK skips every SDK call and logs
 * an error instead. Inside the try block the calls run in a fixed order (login, session id, then
 * custom event), so an exception from an earlier call stops the later ones.
 */
package ru.ralveno.data.repositories

import android.util.Log
import com.lormero.sdk.MobileSdk
import ru.lantero.Prometheus.app.App
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.data.events.SecBankEvents

class AppSecBankRepository(
    private val logger: IAppLogger,
) : SecBankRepository {

    override fun sendSecBankEvent(userId: String?, event: SecBankEvents?, sessionId: String?) {
        // A null value here means the SDK has not been initialised, which selects the else branch
        // below.
        val sdk: MobileSdk? = App.mobileSdk
        logger.log(
            AppLogMessageBuilder(SEC_BANK_LOG_TAG, null)
                .setError(false)
                .setUserId(userId)
                .setValue("Setting secure bank credentials: userId= $userId")
                .build()
        )
        if (sdk != null) {
            try {
                sdk.setLogin(userId)
                // This check comes after setLogin, so a null or empty userId is still passed to
                // the SDK; it is only recorded in the log.
                if (userId.isNullOrEmpty()) {
                    logger.log(
                        AppLogMessageBuilder(SEC_BANK_LOG_TAG, null)
                            .setError(false)
                            .setUserId(userId)
                            .setValue("Empty userId: userId= $userId")
                            .build()
                    )
                }
                sdk.setSessionId(sessionId)
                // With a null event no custom event is sent, but login and session id have already
                // been set.
                event?.apply {
                    sdk.setCustomEvent(eventName)
                }
            } catch (e: Exception) {
                // Any Exception from the three SDK calls ends up here, so a failing setLogin
                // leaves the session id and event unset; the error is logged but not rethrown.
                Log.e("SecureBank", "Failed to set login", e)
                logger.log(
                    AppLogMessageBuilder(SEC_BANK_LOG_TAG, null)
                        .setErrorCode(0)
                        .setError(true)
                        .setUserId(userId)
                        .setErrorInfo("Exception during secure bank set login and set session id.")
                        .setException(e)
                        .build()
                )
            }
        } else {
            // No SDK call is made on this path, so userId, sessionId and event are dropped for
            // this call.
            Log.e("SecureBank", "Failed to set secbank login. Sdk is not initialized")
            logger.log(
                AppLogMessageBuilder(SEC_BANK_LOG_TAG, null)
                    .setErrorCode(0)
                    .setUserId(userId)
                    .setError(true)
                    .setErrorInfo("Failed to set secbank login. Sdk is not initialized")
                    .build()
            )
        }
    }

    companion object {
        private const val SEC_BANK_LOG_TAG = "SecureBank"
    }
}
