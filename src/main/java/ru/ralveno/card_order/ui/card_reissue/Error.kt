/*
 * Reissue view state holding an error's header, body text, button labels and secondary button
 * action.
 */
package ru.ralveno.card_order.ui.card_reissue

data class Error(val headerText: String,
            val secondaryText: String,
            val buttonName: String,
            val secondaryButtonAction: String,
            val secondaryButtonName: String,
) : CardReissueViewState()
