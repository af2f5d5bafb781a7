/*
 * Wraps the previous default handler and passes every uncaught exception to it, except those whose
 * simple class name is CannotDeliverBroadcastException. Matching is by name only, so a class with
 * that name in any package qualifies.
 */
package ru.lantero.Prometheus.util

class CustomUncaughtExceptionHandler(private val defaultHandler: Thread.UncaughtExceptionHandler) : Thread.UncaughtExceptionHandler {

    private fun isBroadcastDeliveryError(exception: Throwable): Boolean {
        return exception::class.simpleName == "CannotDeliverBroadcastException"
    }

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        // Broadcast delivery failures are swallowed instead of crashing the app
        if (isBroadcastDeliveryError(exception)) {
            return
        }

        defaultHandler.uncaughtException(thread, exception)
    }

}
