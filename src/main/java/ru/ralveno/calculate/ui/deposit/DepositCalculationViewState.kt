/*
 * Sealed root of the states the deposit calculation screen observes.
 */
package ru.ralveno.calculate.ui.deposit

sealed class DepositCalculationViewState
