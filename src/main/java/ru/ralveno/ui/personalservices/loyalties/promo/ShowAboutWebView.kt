package ru.ralveno.ui.personalservices.loyalties.promo

/**
 * Programme page to open in the web view. Written from its callers (no declaration in the first
 * commit).
 */
data class ShowAboutWebView(val url: String) : LoyaltyPromoState()
