/*
 * The three screen states: email unconfirmed, email confirmed with its address, or close.
 */
package ru.ralveno.statements.ui.contractsInfoStatement

sealed class ContractsInfoViewState {
    object EmailNotConfirmed : ContractsInfoViewState()
    data class EmailConfirmed(val email: String) : ContractsInfoViewState()
    object Close : ContractsInfoViewState()
}
