/*
 * Subscriptions screen state that holds the list of subscriptions to show.
 */
package ru.ralveno.ui.templates

data class SubscriptionsListViewState protected constructor(
    val subscriptions: List<Any?>
) : SubscriptionsViewState()
