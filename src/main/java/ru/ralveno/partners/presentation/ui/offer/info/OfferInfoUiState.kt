/*
 * Models the offer info screen as one of three states: loading, a failure carrying no detail, or
 * loaded data.
 */
package ru.ralveno.partners.presentation.ui.offer.info

import ru.ralveno.partners.presentation.ui.offer.models.OfferInfoUiModel

sealed class OfferInfoUiState {
    object Loading: OfferInfoUiState()
    object Error: OfferInfoUiState()
    data class Data(val data: OfferInfoUiModel) : OfferInfoUiState()
}
