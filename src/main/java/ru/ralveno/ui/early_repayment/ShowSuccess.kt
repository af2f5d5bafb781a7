/*
 * Data-less singleton view state; it is recognized by its type alone.
 */
package ru.ralveno.ui.early_repayment

internal object ShowSuccess : ContractEarlyRepaymentViewState()
