/*
 * Holds the logger's timeout and buffer lengths in seconds, and a contour string that is the same
 * on every read.
 */
package ru.ralveno.applogger

internal object Config {
    const val TIMEOUT_SECONDS = 60L
    const val BUFFER_SECONDS = 60L

    val dbo2Contour: String get() = "faktura_prod"
}
