/*
 * Abstract base exception for these error types; TitleMessage pairs an optional title with a
 * display message.
 */
package ru.ralveno.data.api.error

abstract class DboException : Exception {

    constructor() : super()
    constructor(detailMessage: String?) : super(detailMessage)
    constructor(throwable: Throwable?) : super(throwable)

    class TitleMessage constructor(val title: String?, val message: String)
}
