package ru.ralveno.card_order.ui.card_reissue

import ru.ralveno.data.models.card_order.ReissueAvailability

/**
 * Carries the reissue availability the submit button is set up from.
 */
data class SetButtonParams(val reissueAvailability: ReissueAvailability) : CardReissueViewState()
