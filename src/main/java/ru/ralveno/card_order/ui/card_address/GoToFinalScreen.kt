/*
 * State that leads to the final screen and carries the chosen card type and the scenario type.
 */
package ru.ralveno.card_order.ui.card_address

import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.card_order.CardTypes

internal data class GoToFinalScreen(
    val cardType: CardTypes,
    val scenarioType: ScenarioType,
) : CardAddressViewState()
