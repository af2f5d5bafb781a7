/*
 * State for a deposit container with the canChange and newValue flags; equality uses all three.
 */
package ru.ralveno.ui.detailed.info

import ru.ralveno.data.models.containers.contracts.DepositContainer

data class ShowProlongation(
    val container: DepositContainer,
    val canChange: Boolean,
    val newValue: Boolean
) : ContractInfoViewState()
