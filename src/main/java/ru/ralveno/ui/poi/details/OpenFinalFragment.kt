/*
 * Details state that proceedToFinalFragment emits. That method fills only cardType and
 * scenarioType and sets additionalCard to false, leaving every other field null.
 */
package ru.ralveno.ui.poi.details

import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.card_order.CardTypes

data class OpenFinalFragment(
        val keyId: String?,
        val cardType: CardTypes?,
        val details: OrderCardDetails?,
        val agreeId: String?,
        val order: Int?,
        val additionalCard: Boolean,
        val scenarioType: ScenarioType?
) : POIDetailsViewState()
