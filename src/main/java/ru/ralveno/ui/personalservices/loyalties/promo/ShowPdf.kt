package ru.ralveno.ui.personalservices.loyalties.promo

import android.net.Uri

/**
 * Downloaded terms document to open.
 */
data class ShowPdf(val uri: Uri) : LoyaltyPromoState()
