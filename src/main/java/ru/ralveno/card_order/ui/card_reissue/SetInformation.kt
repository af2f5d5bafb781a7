/*
 * Reissue view state that carries the screen's starting data: optional intro text and lists of
 * payment systems, card types, available cards and reissue reasons.
 */
package ru.ralveno.card_order.ui.card_reissue

import ru.ralveno.data.models.card_order.AvailableCard
import ru.ralveno.data.models.card_order.ReissueCardType
import ru.ralveno.data.models.card_order.PaymentSystem
import ru.ralveno.data.models.card_order.ReissueReason

/**
 * startInfoText alone may be null; the lists cannot be null but may be empty.
 */
data class SetInformation(
    val startInfoText: String?,
    val listPaymentSystem: List<PaymentSystem>,
    val listCardTypes: List<ReissueCardType>,
    val listAvailableCards: List<AvailableCard>,
    val listReissueReasons: List<ReissueReason>,
    val showReissueCardsList: Boolean
) : CardReissueViewState()
