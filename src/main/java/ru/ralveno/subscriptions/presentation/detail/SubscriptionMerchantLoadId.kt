/*
 * Holds the merchant id and amount that the detail view model loads details for.
 */
package ru.ralveno.subscriptions.presentation.detail

data class SubscriptionMerchantLoadId(
    val merchantId: String,
    val amount: Double
)
