package ru.ralveno.ui.personalservices.loyalties.promo

/**
 * Header banner to load from url. Written from its callers (no declaration in the first commit).
 */
data class LoadHeader(val url: String) : LoyaltyPromoState()
