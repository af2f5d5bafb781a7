/*
 * Enumerates the states a loyalty card can report, including UNKNOWN.
 */
package ru.ralveno.data.models.personalservices

enum class LoyaltyCardStatus {
    CONNECTED, CONNECTABLE_CAN_SPEND, CONNECTABLE, PENDING, PENDING_CAN_SPEND, UNKNOWN
}
