/*
 * Outcome of an NFC card read: card number with expiry date, unknown, or an error with its cause.
 */
package ru.ralveno.data.models.nfc

import java.util.Date

sealed class NfcResult {
    data class Card(
        val cardNumber: String,
        val expireDate: Date
    ) : NfcResult()

    object Unknown : NfcResult()
    data class Error(val error: Throwable) : NfcResult()
}
