package ru.ralveno.utils

import ru.ralveno.data.api.error.RequestError

/**
 * The request error this failure carries: the throwable itself, or its cause, when either is a
 * RequestError; null otherwise.
 */
fun Throwable.extractRequestError(): RequestError? = this as? RequestError ?: cause as? RequestError
