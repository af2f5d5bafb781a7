/*
 * Generic logger contract over message type T, where logNow takes optional headers that default to
 * an empty map.
 */
package ru.ralveno.applogger.common

interface ILogger<T> {
    fun log(message: T)
    fun logNow(message: T, headerMap: Map<String, String> = emptyMap())
}
