/*
 * View state pairing a message with a retry callback for the screen to invoke.
 */
package ru.ralveno.ui.early_repayment

internal data class ShowInaccessibility(
    val message: String,
    val onRetryAction: () -> Unit
) : ContractEarlyRepaymentViewState()
