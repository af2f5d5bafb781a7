/*
 * The categories screen is always in exactly one of three states: loading, failed, or showing list
 * items.
 */
package ru.ralveno.partners.presentation.ui.offer.categories

import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel

internal sealed class OfferCategoriesUiState {
    object Loading : OfferCategoriesUiState()
    object Error : OfferCategoriesUiState()
    data class Data(val items: List<PartnerOfferListUiModel>) : OfferCategoriesUiState()
}
