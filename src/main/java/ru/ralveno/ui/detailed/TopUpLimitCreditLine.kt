/*
 * A state with three nullable strings, contractId, toCode and partner, and any of them may be
 * absent.
 */
package ru.ralveno.ui.detailed

data class TopUpLimitCreditLine(
    val contractId: String?,
    val toCode: String?,
    val partner: String?,
) : ContractDetailedViewState()
