/*
 * Account-statement view state that carries the list of product containers together with the
 * current selection, which may be null when nothing is selected.
 */
package ru.ralveno.statements.ui.accountstatement

import ru.ralveno.data.models.containers.contracts.BaseContractContainer

internal data class ShowProducts(
    val list: List<BaseContractContainer<*>>,
    val selectedProduct: BaseContractContainer<*>?
) : AccountStatementViewState()
