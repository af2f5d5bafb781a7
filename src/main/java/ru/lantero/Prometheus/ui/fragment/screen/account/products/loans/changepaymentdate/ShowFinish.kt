/*
 * Terminal state: a success flag plus the title and description.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.changepaymentdate

data class ShowFinish(
    val statusSuccess:Boolean,
    val title: String,
    val description: String
) : ChangePaymentDateViewState()
