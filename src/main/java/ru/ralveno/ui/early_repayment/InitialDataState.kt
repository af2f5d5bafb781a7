package ru.ralveno.ui.early_repayment

/**
 * Hint = `fullRepaymentAmountText` - полная сумма текущей задолженности по договору
 * on Success `depositAmountText` - ранее уплаченные средства по договору
 * @property currencySign требуется для отображения сигнатуры на текущей валюте договора.
 * Пример: RUB, USD, EUR.
 */
internal data class InitialDataState(
    val currencySign: String,
    val fullRepaymentAmountText: CharSequence,
    val depositAmountText: CharSequence,
    val isSourceOfFundsEnabled: Boolean
) : ContractEarlyRepaymentViewState()
