/*
 * Navigation route state bundling the available deposits with goal parameters; neither may be
 * null.
 */
package ru.ralveno.ui.lite.show_case

import ru.ralveno.data.models.deposit.order.AvailableDepositsModel
import ru.ralveno.data.models.deposit.order.GoalParamsInfoModel

data class ShowNewGoal(
    val depositsModel: AvailableDepositsModel,
    val goalParams: GoalParamsInfoModel
) : LiteShowCaseRouteState()
