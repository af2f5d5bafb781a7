/*
 * Holds display data for a party of a loyalty operation: an optional icon source, a title and a
 * description.
 */
package ru.ralveno.ui.loyality.timeline.detailed

import ru.ralveno.models.resource.ImageSource

data class LoyaltyOperationPartyUiData(
    val iconSource: ImageSource?,
    val title: String,
    val description: String = "",
)
