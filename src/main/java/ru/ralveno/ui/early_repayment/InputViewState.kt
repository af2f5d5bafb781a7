package ru.ralveno.ui.early_repayment

/**
 * @property isValueEmpty Возвращает значение true, если строка не содержит элементов.
 */
internal data class InputViewState(val isValueEmpty: Boolean) : ContractEarlyRepaymentViewState()
