package ru.ralveno.ui.personalservices.loyalties.promo

/**
 * The document at pdfUrl could not be loaded; retrying loads it again. Written from its callers (no
 * declaration in the first commit).
 */
data class PdfError(val pdfUrl: String) : LoyaltyPromoState()
