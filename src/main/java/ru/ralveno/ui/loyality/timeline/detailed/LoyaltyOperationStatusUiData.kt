/*
 * Pairs an operation status with the text shown next to it on the detail screen.
 */
package ru.ralveno.ui.loyality.timeline.detailed

import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.OperationStatus

data class LoyaltyOperationStatusUiData(
    val status: OperationStatus,
    val description: String,
)
