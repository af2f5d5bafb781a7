package ru.ralveno.calculate.ui.deposit.detail.common

/**
 * Свойство, отображающее ошибку при запросе документов (общая ошибка).
 */
internal object ShowDocumentsGenericError : DepositDetailBaseViewState()
