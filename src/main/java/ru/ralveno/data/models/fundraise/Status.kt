/*
 * Lists the two states a fundraise summary's status can take.
 */
package ru.ralveno.data.models.fundraise

enum class Status {
    NEW,
    CLOSED
}
