package ru.ralveno.ui.personalservices.loyalties.promo

import android.net.Uri

/**
 * Downloaded terms document to open. Written from its callers (no declaration in the first commit).
 */
data class ShowPdf(val uri: Uri) : LoyaltyPromoState()
