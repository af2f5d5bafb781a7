/*
 * Error state carrying a message and a retry callback for the view.
 */
package ru.ralveno.calculate.ui.deposit

data class ShowInaccessibility(val message: String, val onRetryAction: () -> Unit) : DepositCalculationViewState()
