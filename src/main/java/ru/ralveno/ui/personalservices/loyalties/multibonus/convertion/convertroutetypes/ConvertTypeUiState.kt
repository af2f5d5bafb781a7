/*
 * Screen states the fragment renders: Loading shows the progress dialog, Data and Empty fill the
 * action list, and Error shows a message.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.convertion.convertroutetypes

import ru.ralveno.ui.personalservices.loyalties.main.adapter.LoyaltyMainItems

sealed class ConvertTypeUiState {
    object Loading : ConvertTypeUiState()
    object Empty : ConvertTypeUiState()
    object Error : ConvertTypeUiState()
    data class Data(
        val actions: List<LoyaltyMainItems>
    ) : ConvertTypeUiState()
}
