/*
 * Base type for every state the loyalty promo view model posts.
 */
package ru.ralveno.ui.personalservices.loyalties.promo

sealed class LoyaltyPromoState
