/*
 * Holds an offer's id and title plus optional description and discount text.
 */
package ru.ralveno.partners.presentation.ui.offer.recycler.viewholders

data class PartnerOfferUiModel(val id: String, val title: String, val description: String?, val discountValue: String?)
