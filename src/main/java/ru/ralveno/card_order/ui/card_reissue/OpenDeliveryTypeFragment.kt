/*
 * Reissue view state that bundles what has been chosen so far for opening the delivery type step:
 * the reissue info, a uuid, the commission, and the selected reason, card type, card and payment
 * system.
 */
package ru.ralveno.card_order.ui.card_reissue

import ru.ralveno.data.models.card_order.AvailableCard
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.PaySystemTypes
import ru.ralveno.data.models.card_order.ReissueInfoModel
import ru.ralveno.data.models.card_order.ReissueReason

/**
 * Every field is non-null, so each selection must exist before this state can be built.
 */
data class OpenDeliveryTypeFragment(val reissueInfoModel: ReissueInfoModel,
                               val uuid: String,
                               val commission: Int,
                               val selectedReason: ReissueReason,
                               val selectedCardType: CardTypes,
                               val selectedCard: AvailableCard,
                               val selectedPaySystem: PaySystemTypes): CardReissueViewState()
