/*
 * Final outcome of a skip-payment request, which the fragment passes to routing as status, title
 * and description.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.skippayment

data class ShowFinish(
    val statusSuccess: Boolean,
    val title: String,
    val description: String,
) : SkipPaymentViewState()
