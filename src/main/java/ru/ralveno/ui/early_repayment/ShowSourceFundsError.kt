package ru.ralveno.ui.early_repayment

/**
 * @property [isError] Принимает значение false - возвращает начальное состояние,
 * иначе статус ошибки.
 */
internal data class ShowSourceFundsError(val isError: Boolean) : ContractEarlyRepaymentViewState()
