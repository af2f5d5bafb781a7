/*
 * State that holds a contract, its available deposits and its goal parameters; all three are
 * non-null and the generated equals compares each one.
 */
package ru.ralveno.ui.detailed.info

import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.deposit.order.AvailableDepositsModel
import ru.ralveno.data.models.deposit.order.GoalParamsInfoModel

data class ShowGoalEditScreen(
    val contract: ContractDbo2Model,
    val deposits: AvailableDepositsModel,
    val goals: GoalParamsInfoModel
) : ContractInfoViewState()
