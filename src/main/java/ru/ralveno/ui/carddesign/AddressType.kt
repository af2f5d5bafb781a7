/*
 * Enumerates three kinds of address: registration, live and custom.
 */
package ru.ralveno.ui.carddesign

enum class AddressType {
    REGISTRATION,
    LIVE,
    CUSTOM
}
