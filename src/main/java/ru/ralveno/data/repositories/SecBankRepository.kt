/*
 * Contract that sends a nullable SecBankEvents event along with nullable user and session ids.
 */
package ru.ralveno.data.repositories

import ru.ralveno.data.events.SecBankEvents

interface SecBankRepository {
    fun sendSecBankEvent(userId: String?, event: SecBankEvents?, sessionId: String?)
}
