/*
 * Account-statement view state holding a single product container, which may be null, and a credit
 * flag that defaults to false.
 */
package ru.ralveno.statements.ui.accountstatement

import ru.ralveno.data.models.containers.contracts.BaseContractContainer

data class ShowProduct(
    val container: BaseContractContainer<*>?,
    val isCreditProduct: Boolean = false
) : AccountStatementViewState()
