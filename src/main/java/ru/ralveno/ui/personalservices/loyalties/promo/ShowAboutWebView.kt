package ru.ralveno.ui.personalservices.loyalties.promo

/**
 * Programme page to open in the web view.
 */
data class ShowAboutWebView(val url: String) : LoyaltyPromoState()
