/*
 * Sealed root of the loyalty states; subclasses stay within this module, so a when over
 * LoyaltyState can be exhaustive without an else branch.
 */
package ru.ralveno.data.models.loyalty

sealed class LoyaltyState
