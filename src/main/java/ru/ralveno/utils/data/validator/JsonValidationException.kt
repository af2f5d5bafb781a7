/*
 * Exception for failed JSON validation; each constructor passes its message or cause straight to
 * Exception.
 */
package ru.ralveno.utils.data.validator

class JsonValidationException : Exception {

    companion object {
        private const val serialVersionUID = 2237443408803971617L
    }

    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(cause: Throwable?) : super(cause)
}
