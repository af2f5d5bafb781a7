/*
 * Immutable value grouping deposit length options, their interest rates and a day count together.
 */
package ru.ralveno.calculate.domain

import ru.ralveno.data.models.deposit_calc.DepositInterestRate
import ru.ralveno.data.models.deposit_calc.DepositLength

data class PeriodDetailModel(
    val depositLength: List<DepositLength>,
    val depositInterestRates: List<DepositInterestRate>,
    val daysLength: Int
)
