package ru.ralveno.ui.personalservices.loyalties.promo

/**
 * The document at pdfUrl could not be loaded; retrying loads it again.
 */
data class PdfError(val pdfUrl: String) : LoyaltyPromoState()
