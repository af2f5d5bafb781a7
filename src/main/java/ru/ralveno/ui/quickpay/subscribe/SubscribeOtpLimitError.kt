/*
 * View state carrying an optional error message for the OTP limit case.
 */
package ru.ralveno.ui.quickpay.subscribe

data class SubscribeOtpLimitError(
    val errorMessage: String?
) : QuickPaySubscribeViewState()
