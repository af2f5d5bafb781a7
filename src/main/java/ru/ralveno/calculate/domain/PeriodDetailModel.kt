package ru.ralveno.calculate.domain

/**
 * Lengths and rates are kept as untyped lists with nullable elements.
 */
data class PeriodDetailModel(
    val depositLength: List<Any?>,
    val depositInterestRates: List<Any?>,
    val daysLength: Int
)
