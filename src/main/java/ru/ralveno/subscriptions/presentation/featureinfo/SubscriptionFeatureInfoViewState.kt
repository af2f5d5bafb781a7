/*
 * Holds the texts the bottom sheet shows: two descriptions and two amounts.
 */
package ru.ralveno.subscriptions.presentation.featureinfo

data class SubscriptionFeatureInfoViewState(
    val generaDescription: String,
    val dateDescription: String,
    val periodAmount: CharSequence,
    val totalAmount: CharSequence,
)
