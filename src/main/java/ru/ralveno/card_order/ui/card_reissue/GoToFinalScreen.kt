/*
 * Reissue view state that signals moving to the final screen for a card type and scenario.
 */
package ru.ralveno.card_order.ui.card_reissue

import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.card_order.CardTypes

data class GoToFinalScreen(val cardType: CardTypes,
                      val scenarioType: ScenarioType
): CardReissueViewState()
