/*
 * Base type for the view states the payment-date fragment observes.
 */
package ru.ralveno.ui.creditcards

sealed class ChangePaymentViewState
