/*
 * Maps a failed request to a verification state. Only HTTP-type errors are inspected, and the
 * status code of their cause picks the state.
 */
package ru.lantero.Prometheus.util

import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.api.error.RequestError

object VerificationUtils {

    fun mapErrorToState(error: RequestError?): VerificationState {
        var compressionState = VerificationState.kNone

        error?.let {
            if (it.errorType == RequestError.RequestErrorType.HTTP) {
                // The cause is cast to HttpException, so an HTTP error whose cause has another
                // type throws ClassCastException.
                val exception = it.cause as HttpException?
                exception?.let {
                    // Status codes 400, 401, 403, 408 and 429 each map to a state; for example,
                    // 401 gives kVerification. Any other code, a null error or a null cause leaves
                    // kNone.
                    when (it.statusCode) {

                        400 -> compressionState = VerificationState.kBadRequest
                        401 -> compressionState = VerificationState.kVerification
                        403 -> compressionState = VerificationState.kForbidden
                        408 -> compressionState = VerificationState.kRequestTimeout
                        429 -> compressionState = VerificationState.kTooManyRequest

                    }
                }
            }
        }

        return compressionState
    }

    enum class VerificationState {
        kNone, kVerification, kBadRequest, kRequestTimeout, kTooManyRequest, kForbidden
    }
}
