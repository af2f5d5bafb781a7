package ru.ralveno.calculate.domain

/**
 * Модель фильтров.
 */
data class DepositFilterModel(
        val depositTermsKeys: List<String> = emptyList(),
        val depositLength: Int = 0,
        val depositText: String = "",
        val sum: Double = 0.0
)
