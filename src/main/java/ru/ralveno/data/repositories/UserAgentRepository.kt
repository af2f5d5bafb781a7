/*
 * Contract that returns the user agent as a non-null String.
 */
package ru.ralveno.data.repositories

interface UserAgentRepository {
    fun getUserAgent(): String
}
