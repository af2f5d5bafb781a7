/*
 * Sealed set of navigation routes the screen can emit: objects carry no data, while data classes
 * carry what the destination needs, such as filter settings or a merchant id and amount.
 */
package ru.ralveno.subscriptions.presentation.base.models

import ru.ralveno.subscriptions.domain.models.filter.SubscriptionsFilterSettings

/**
 * Описание возможных сценариев состояний навигации из представления
 */
sealed class SubscriptionsRouteState {

    object ToSubscriptionFeatureInfo : SubscriptionsRouteState()

    data class ToFilter(val currentFilterSettings: SubscriptionsFilterSettings?) : SubscriptionsRouteState()

    data class ToMerchantDetail(val merchantId: String, val merchantAmount: Double) : SubscriptionsRouteState()

    object ToBack : SubscriptionsRouteState()

    /**
     * Both callbacks are mutable and null by default, so they can be attached after the state is
     * built.
     */
    data class Error(
        var repeatAction: (() -> Unit)? = null,
        var cancelAction: (() -> Unit)? = null
    ) : SubscriptionsRouteState()

    object Close : SubscriptionsRouteState()
}
