/*
 * Navigation state that opens the address screen with the chosen card type and scenario.
 */
package ru.ralveno.card_order.ui.card_reiissue_delivery_type

import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.card_order.CardTypes

internal data class OpenAddressScreen(
    val selectedCardType: CardTypes,
    val scenarioType: ScenarioType
) : ReissueDeliveryTypeState()
