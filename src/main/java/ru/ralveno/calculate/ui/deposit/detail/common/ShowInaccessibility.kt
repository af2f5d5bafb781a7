package ru.ralveno.calculate.ui.deposit.detail.common

/**
 * Свойство, отображающее ошибку при запросе
 */
internal data class ShowInaccessibility(
    val message: String,
    val onRetryAction: () -> Unit,
) : DepositDetailBaseViewState()
