/*
 * Screen states the view model publishes and the fragment renders; only Data and Empty carry
 * values.
 */
package ru.ralveno.partners.presentation.ui.offer.home

import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel

sealed class PartnerOffersUiState {
    object Loading : PartnerOffersUiState()

    data class Data(val items: List<PartnerOfferListUiModel>) : PartnerOffersUiState()

    data class Empty(val message: String? = null) : PartnerOffersUiState()

    object Error : PartnerOffersUiState()
}
