package ru.ralveno.calculate.ui.deposit.detail.common

/**
 * Sealed class для отображения экрана деталей вклада.
 */
sealed class DepositDetailBaseViewState
