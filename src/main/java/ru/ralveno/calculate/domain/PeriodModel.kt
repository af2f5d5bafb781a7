package ru.ralveno.calculate.domain

import ru.ralveno.data.models.deposit_calc.CalculatorResponseModel

/**
 * Модель, описывающая период
 */
class PeriodModel(
    val response: CalculatorResponseModel,
    val daysLength: Int?
)
