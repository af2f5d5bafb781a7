/*
 * Sealed root of every state posted through the detail LiveData.
 */
package ru.ralveno.calculate.ui.deposit.detail

sealed class DepositDetailViewState
