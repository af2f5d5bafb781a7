/*
 * Rows for the merchant list and whether reset shows instead of close.
 */
package ru.ralveno.subscriptions.presentation.filter.merchant

import ru.ralveno.subscriptions.presentation.models.MerchantUiItem

data class SubscriptionMerchantsFilterUiState(
    val data: List<MerchantUiItem>,
    val resetButtonIsVisible: Boolean,
)
