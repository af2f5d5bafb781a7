/*
 * Message with a retry callback; the lambda takes part in equality by reference.
 */
package ru.ralveno.ui.detailed.info

data class ShowInaccessibility(
    val message: String,
    val onRetryAction: () -> Unit
) : ContractInfoViewState()
