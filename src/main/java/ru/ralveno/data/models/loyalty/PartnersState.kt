/*
 * Data-free loyalty state; as a Kotlin object it is one shared instance, so equality is identity.
 */
package ru.ralveno.data.models.loyalty

object PartnersState : LoyaltyState()
