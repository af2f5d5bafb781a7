/*
 * Enumerates three states, ON, OFF and UPDATE, with no extra data attached.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.auto_payments

enum class AutoRegPaymentType {
    ON,
    OFF,
    UPDATE
}
