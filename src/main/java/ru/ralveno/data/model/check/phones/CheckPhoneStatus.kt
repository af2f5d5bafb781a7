/*
 * Three outcomes of checking whether a phone number belongs to a bank client.
 */
package ru.ralveno.data.model.check.phones

enum class CheckPhoneStatus {
    BANK_CLIENT, NOT_BANK_CLIENT, NOT_CHECKED
}
