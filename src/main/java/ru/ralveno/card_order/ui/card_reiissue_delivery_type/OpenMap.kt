package ru.ralveno.card_order.ui.card_reiissue_delivery_type

import ru.ralveno.data.models.ScenarioType

/**
 * Posted on viewData and carries the office-pickup reissue scenario; used by ReissueDeliveryTypeViewModel.
 */
internal data class OpenMap(val scenarioType: ScenarioType) : ReissueDeliveryTypeState()
