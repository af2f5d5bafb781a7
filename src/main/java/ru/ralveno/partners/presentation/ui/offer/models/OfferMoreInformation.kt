/*
 * One title and description pair in an offer's list of extra information entries.
 */
package ru.ralveno.partners.presentation.ui.offer.models

data class OfferMoreInformation(
    val title: String,
    val description: String,
)
