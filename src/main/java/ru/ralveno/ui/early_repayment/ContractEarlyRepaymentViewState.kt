/*
 * Sealed root of the early-repayment view states, so a when over its subtypes can be exhaustive.
 */
package ru.ralveno.ui.early_repayment

internal sealed class ContractEarlyRepaymentViewState
