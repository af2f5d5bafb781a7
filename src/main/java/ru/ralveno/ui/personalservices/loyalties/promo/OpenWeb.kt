/*
 * Asks the view to open a url under the given title.
 */
package ru.ralveno.ui.personalservices.loyalties.promo

data class OpenWeb(
    val url: String,
    val title: String
) : LoyaltyPromoState()
