/*
 * Models the three things the offers screen can show: a loading placeholder, an error, or a titled
 * offer list.
 */
package ru.ralveno.partners.presentation.ui.offer.offers

import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel

sealed class OffersUiState {
	object Loading : OffersUiState()

	object Error : OffersUiState()

	data class Data(val title: String,
	                val items: List<PartnerOfferListUiModel>) : OffersUiState()
}
