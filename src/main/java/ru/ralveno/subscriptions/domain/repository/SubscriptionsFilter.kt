/*
 * Query parameters for filtered loading, built from SubscriptionsFilterSettings with dates as
 * strings.
 */
package ru.ralveno.subscriptions.domain.repository

data class SubscriptionsFilter(
    val merchantId: String?,
    val amountFrom: Long?,
    val amountTo: Long?,
    val cardUid: String?,
    val dateFrom: String?,
    val dateTo: String?
)
