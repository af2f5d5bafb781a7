// Stand-in for the Mir Pay SDK's error types (ru.jalnovio.mirpay.sdk.api, present only in part).
package ru.jalnovio.mirpay.sdk.api

sealed class MirPayException(message: String?, cause: Throwable?) : Exception(message, cause) {
    class InternalError(message: String?, cause: Throwable?) : MirPayException(message, cause)
    class ConnectionError(message: String?, cause: Throwable?) : MirPayException(message, cause)
    class ServiceError(message: String?) : MirPayException(message, null)

    companion object {
        fun internalError(message: String? = null, cause: Throwable? = null) = InternalError(message, cause)
        fun connectionError(message: String? = null, cause: Throwable? = null) = ConnectionError(message, cause)
    }
}
