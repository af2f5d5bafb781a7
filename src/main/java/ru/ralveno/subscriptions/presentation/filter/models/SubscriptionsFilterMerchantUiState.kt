/*
 * Merchant filter state: either AllMerchants with no data, or Selected holding one chosen
 * SubscriptionMerchant.
 */
package ru.ralveno.subscriptions.presentation.filter.models

import ru.ralveno.subscriptions.data.models.SubscriptionMerchant

sealed class SubscriptionsFilterMerchantUiState {
    object AllMerchants : SubscriptionsFilterMerchantUiState()
    data class Selected(val merchant: SubscriptionMerchant) : SubscriptionsFilterMerchantUiState()
}
