/*
 * Contract with one operation, clearing the session and returning nothing.
 */
package ru.ralveno.data.repositories

interface SessionRepository {
    fun clearSession()
}
