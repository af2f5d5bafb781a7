/*
 * Event that opens a deposit order with the available deposits and the goal parameters it
 * receives.
 */
package ru.ralveno.products_showcase.common

import ru.ralveno.data.models.deposit.order.AvailableDepositsModel
import ru.ralveno.data.models.deposit.order.GoalParamsInfoModel

data class ShowNewGoal(val depositsModel: AvailableDepositsModel, val goalParams: GoalParamsInfoModel) : BaseShowCaseViewState()
