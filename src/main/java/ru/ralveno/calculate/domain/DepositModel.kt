package ru.ralveno.calculate.domain

import ru.ralveno.data.models.deposit_calc.CalculatorResponseModel

/**
 * Модель, описывающая депозит
 */
class DepositModel(
        val response: CalculatorResponseModel,
        val filters: DepositFilterModel
)
