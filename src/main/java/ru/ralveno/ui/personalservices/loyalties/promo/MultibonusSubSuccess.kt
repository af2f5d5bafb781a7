/*
 * Signals that the multibonus subscription request succeeded.
 */
package ru.ralveno.ui.personalservices.loyalties.promo

object MultibonusSubSuccess : LoyaltyPromoState()
