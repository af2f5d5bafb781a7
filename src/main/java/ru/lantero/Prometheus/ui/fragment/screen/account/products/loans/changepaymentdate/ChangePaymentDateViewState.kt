/*
 * Closed set of states the payment-day change screen observes.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.changepaymentdate

sealed class ChangePaymentDateViewState
