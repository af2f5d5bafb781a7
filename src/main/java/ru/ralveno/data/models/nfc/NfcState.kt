/*
 * NFC states: unsupported, on, off, and the two transitions between them.
 */
package ru.ralveno.data.models.nfc

sealed class NfcState {
    object NotSupport : NfcState()
    object TurningOn : NfcState()
    object TurningOff : NfcState()
    object On : NfcState()
    object Off : NfcState()
}
