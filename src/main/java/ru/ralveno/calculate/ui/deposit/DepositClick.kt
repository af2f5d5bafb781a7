package ru.ralveno.calculate.ui.deposit

/**
 * A deposit offer was tapped; the fragment opens its detail with the calculator.
 */
data class DepositClick(val depositId: String) : DepositCalculationViewState()
