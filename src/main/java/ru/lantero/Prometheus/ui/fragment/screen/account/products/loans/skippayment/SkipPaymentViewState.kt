/*
 * Sealed root of the skip-payment view states, matched by the fragment's handleFinishState.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.skippayment

sealed class SkipPaymentViewState
