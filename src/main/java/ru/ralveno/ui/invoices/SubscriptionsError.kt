/*
 * Marks the subscriptions section as failed to load or cancel.
 */
package ru.ralveno.ui.invoices

data object SubscriptionsError : InvoicesViewState()
