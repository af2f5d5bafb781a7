/*
 * State with a contract container and close-deposit parameters, which may be null; equality covers
 * both.
 */
package ru.ralveno.ui.detailed.info

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.deposit.CloseDepositParamsModel

data class ShowCloseDeposit(
    val container: BaseContractContainer<*>,
    val model: CloseDepositParamsModel?
) : ContractInfoViewState()
