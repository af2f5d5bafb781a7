/*
 * Success view state of the deposit calculation, holding the calculator response and the applied
 * filters.
 */
package ru.ralveno.calculate.ui.deposit

import ru.ralveno.calculate.domain.DepositFilterModel
import ru.ralveno.data.models.deposit_calc.CalculatorResponseModel

data class SuccessData(
    val response: CalculatorResponseModel,
    val filters: DepositFilterModel,
): DepositCalculationViewState()
