/*
 * A state holding a message and a retry callback that takes no arguments.
 */
package ru.ralveno.ui.detailed

data class ShowInaccessibility(val message: String,public val onRetryAction: () -> Unit): ContractDetailedViewState()
