/*
 * Data-less singleton view state; an observer reacts only to its type.
 */
package ru.ralveno.ui.early_repayment

internal object InputValueIsFullRepaymentAmount : ContractEarlyRepaymentViewState()
