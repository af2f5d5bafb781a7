package ru.ralveno.utils

import ru.ralveno.data.api.error.RequestError

/**
 * The RequestError that ErrorWrapperInterceptor threw for this failure (this throwable or one of
 * its causes); any other failure becomes an UNKNOWN RequestError around it.
 */
fun Throwable.extractRequestError(): RequestError =
    generateSequence(this) { it.cause }.filterIsInstance<RequestError>().firstOrNull()
        ?: RequestError(this, RequestError.RequestErrorType.UNKNOWN)
