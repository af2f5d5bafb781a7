/*
 * Describes what the detail screen shows: EventNotFound when no event matches the id, or Data with
 * formatted values, where nullable members stay null if the operation type does not supply them.
 */
package ru.ralveno.ui.loyality.timeline.detailed

import ru.ralveno.models.resource.ImageSource

sealed class LoyaltyOperationUiState {
    object EventNotFound: LoyaltyOperationUiState()
    data class  Data(
        val title: String?,
        val balance: LoyaltyOperationCostUiState,
        val dateTime: String,
        val description: String?,
        val status: LoyaltyOperationStatusUiData?,
        val iconUrl: ImageSource?,
        val from: LoyaltyOperationPartyUiData?,
        val to: LoyaltyOperationPartyUiData?,
    ) : LoyaltyOperationUiState()
}
