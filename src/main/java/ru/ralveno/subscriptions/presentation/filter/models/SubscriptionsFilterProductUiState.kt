/*
 * Product filter state: NoProducts carries nothing, while Selected holds one contract container of
 * any type parameter.
 */
package ru.ralveno.subscriptions.presentation.filter.models

import ru.ralveno.data.models.containers.contracts.BaseContractContainer

sealed class SubscriptionsFilterProductUiState {
    object NoProducts : SubscriptionsFilterProductUiState()
    data class Selected(val product: BaseContractContainer<*>) : SubscriptionsFilterProductUiState()
}
