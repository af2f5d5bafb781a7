package ru.ralveno.ui.personalservices.loyalties.promo

/**
 * Header banner to load from url.
 */
data class LoadHeader(val url: String) : LoyaltyPromoState()
