package ru.ralveno.ui.early_repayment

import ru.ralveno.data.models.deposit_calc.DepositInterestRate
import ru.ralveno.data.models.loan.SourceOfFunds

/**
 * The helper text under the amount, opened as an info dialog.
 */
internal data class ShowHelperInfoDialog(private val helperText: CharSequence) : ContractEarlyRepaymentViewState() {
    fun text(): CharSequence = helperText
}

/**
 * The full repayment amount text, opened as an info dialog.
 */
internal data class ShowFullRepaymentDialogViewState(private val amountText: CharSequence) : ContractEarlyRepaymentViewState() {
    fun text(): CharSequence = amountText
}

/**
 * An error shown on the amount input; sending is disabled while it stands.
 */
internal data class ErrorState(private val message: CharSequence) : ContractEarlyRepaymentViewState() {
    fun text(): CharSequence = message
}

/**
 * The deposit rate with the longest term for the product offered in the banner.
 */
internal data class DepositInterestRateData(val rate: DepositInterestRate) : ContractEarlyRepaymentViewState()

/**
 * Opens the picker of the sources of the repaid funds.
 */
internal data class ShowSourceFundsPicker(val sourceOfFunds: SourceOfFunds) : ContractEarlyRepaymentViewState()
