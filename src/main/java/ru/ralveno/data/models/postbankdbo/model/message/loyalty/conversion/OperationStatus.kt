/*
 * Lifecycle states of a loyalty operation, held in the event's nullable status.
 */
package ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion

enum class OperationStatus {
    DONE,
    WAITING,
    CANCELED,
}
