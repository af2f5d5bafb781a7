/*
 * Closed set of states for the subscriptions screen.
 */
package ru.ralveno.ui.templates

sealed class SubscriptionsViewState
