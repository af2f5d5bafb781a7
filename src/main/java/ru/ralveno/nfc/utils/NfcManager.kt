/*
 * Declares a class with no members, state or behaviour.
 */
package ru.ralveno.nfc.utils

class NfcManager {
}
