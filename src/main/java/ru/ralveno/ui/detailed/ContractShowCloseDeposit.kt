/*
 * A state pairing a contract container of any type argument with close-deposit parameters, which
 * may be null.
 */
package ru.ralveno.ui.detailed

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.deposit.CloseDepositParamsModel

data class ContractShowCloseDeposit(
    val container: BaseContractContainer<*>,
    val model: CloseDepositParamsModel?
) : ContractDetailedViewState()
