/*
 * Marks the subscriptions screen as failed; it carries no data.
 */
package ru.ralveno.ui.templates

object SubscriptionsError : SubscriptionsViewState()
