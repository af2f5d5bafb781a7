package ru.ralveno.calculate.ui.deposit

/**
 * Asks the fragment to reset the calculator filters through the view model.
 */
object ClearFilters : DepositCalculationViewState()
