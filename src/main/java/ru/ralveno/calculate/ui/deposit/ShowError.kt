package ru.ralveno.calculate.ui.deposit

/**
 * Loading the calculator settings failed; the fragment shows the error screen.
 */
object ShowError : DepositCalculationViewState()
