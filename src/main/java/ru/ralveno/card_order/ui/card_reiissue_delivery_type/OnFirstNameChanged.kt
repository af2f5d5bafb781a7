/*
 * View state carrying an edited name and whether it differs from the original.
 */
package ru.ralveno.card_order.ui.card_reiissue_delivery_type

internal data class OnFirstNameChanged(
    val name: String?,
    val hasChanges: Boolean,
) : ReissueDeliveryTypeState()
