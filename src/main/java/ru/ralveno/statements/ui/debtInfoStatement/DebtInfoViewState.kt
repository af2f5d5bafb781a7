/*
 * Lists every state DebtInfoViewModel emits through viewData, covering closing, product display,
 * the two empty-selection errors and the email confirmation result.
 */
package ru.ralveno.statements.ui.debtInfoStatement

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.statements.data.model.StatementContainer

sealed class DebtInfoViewState {
    object Close : DebtInfoViewState()
    /**
     * canBeChanged is true only when more than one agreement was loaded.
     */
    data class ShowProduct(val container: BaseContractContainer<*>?, val canBeChanged: Boolean) : DebtInfoViewState()
    data class ShowProducts(
        val list: List<StatementContainer>,
        val selectedProduct: BaseContractContainer<*>?,
    ) : DebtInfoViewState()

    object ShowProductEmptyError : DebtInfoViewState()
    object ShowDebtListEmptyError : DebtInfoViewState()
    data class EmailConfirmed(val email: String) : DebtInfoViewState()
    object EmailNotConfirmed : DebtInfoViewState()
}
