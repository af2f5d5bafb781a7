/*
 * Groups status and error message texts as compile-time constants in an interface companion, so
 * callers read them as ErrorInfo.SUCCESS and similar without an instance.
 */
package ru.ralveno.applogger.api.model

interface ErrorInfo {
    companion object {
        const val FAILED = "Failed to set secbank login. Sdk is not initialized"
        const val SUCCESS = "Success"
        const val FAILED_SDK = "Failed to initialize sdk"
        const val EMPTY = ""
        const val CANCELED = "Canceled"
        const val RX_UNDELIVERED = "Undelivered exception caught by RxJava handler"
        const val EXCEPTION = "Exception during secure bank set login and set session id."
    }
}
