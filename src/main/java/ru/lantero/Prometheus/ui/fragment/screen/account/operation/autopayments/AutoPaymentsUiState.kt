/*
 * Immutable form state for auto-payments: three display texts, two button-enabled flags, and two
 * error flags that default to false.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.autopayments

data class AutoPaymentsUiState(
    val textPaymentSum: CharSequence,
    val textPaymentSumMax: CharSequence,
    val textSumLess: CharSequence,
    val isButtonSaveEnabled: Boolean,
    val isButtonDeleteEnabled: Boolean,
    val isMaxPaymentError: Boolean = false,
    val isAutoPaymentError: Boolean = false,
)
