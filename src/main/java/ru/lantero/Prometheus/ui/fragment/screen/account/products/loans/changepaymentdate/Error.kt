package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.changepaymentdate

/**
 * A request failed; the screen shows the generic error.
 */
object Error : ChangePaymentDateViewState()
