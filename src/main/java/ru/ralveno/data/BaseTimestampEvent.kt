/*
 * Base for events that record their creation time, in epoch milliseconds, at construction.
 */
package ru.ralveno.data

abstract class BaseTimestampEvent {
    private val timestamp = System.currentTimeMillis()
}
