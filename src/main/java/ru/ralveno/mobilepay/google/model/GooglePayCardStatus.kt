/*
 * Holds only a nested enum that lists six card states, from NONE to ACTIVE.
 */
package ru.ralveno.mobilepay.google.model

class GooglePayCardStatus {

    enum class Status {
        NONE,

        UNTOKENIZED,

        PENDING,

        NEEDS_IDENTITY_VERIFICATION,

        SUSPENDED,

        ACTIVE,
    }
}
