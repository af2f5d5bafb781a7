package ru.ralveno.data.models.postbankdbo.model.payments.operation

import java.io.Serializable

import ru.ralveno.data.models.abstractdbo.MoneyModel

/**
 * Сумма операции, комиссия, итоговая сумма и сумма зачисления
 */
data class MoneyWrapper @JvmOverloads constructor(
    var sum: MoneyModel?,
    var fee: MoneyModel = MoneyModel(-1L),
    var total: MoneyModel = MoneyModel(0L),
    var targetAmount: MoneyModel = MoneyModel(0L),
) : Serializable
