/*
 * Navigation targets for the filter screen: an error, the product picker, the merchant picker, or
 * the final result carrying filter settings, which may be null.
 */
package ru.ralveno.subscriptions.presentation.filter.models

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.subscriptions.domain.models.filter.SubscriptionsFilterSettings
import ru.ralveno.subscriptions.presentation.models.MerchantUiItem

sealed class SubscriptionsFilterRouteState {

    /**
     * Both callbacks default to null, so a caller can pass either, both or neither.
     */
    data class Error(
        val repeatAction: (() -> Unit)? = null,
        val cancelAction: (() -> Unit)? = null
    ) : SubscriptionsFilterRouteState()

    /**
     * Gets the currently chosen product, which may be null, together with the list to pick from.
     */
    data class ToSelectProduct(
        val selectedProduct: BaseContractContainer<*>?,
        val products: List<BaseContractContainer<*>>
    ) : SubscriptionsFilterRouteState()

    data class ToSelectMerchants(
        val data: List<MerchantUiItem>
    ) : SubscriptionsFilterRouteState()

    data class ToResult(
        val value: SubscriptionsFilterSettings?
    ) : SubscriptionsFilterRouteState()

}
