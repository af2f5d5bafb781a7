/*
 * View state reporting how many symbols may still change and whether the limit is exceeded.
 */
package ru.ralveno.card_order.ui.card_reiissue_delivery_type

internal data class OnMaxSymbolsValidation(
    val changedCount: Int,
    val overChanges: Boolean
) : ReissueDeliveryTypeState()
