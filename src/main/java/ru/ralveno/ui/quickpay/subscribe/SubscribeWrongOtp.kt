/*
 * View state for a rejected OTP, carrying a nullable error message.
 */
package ru.ralveno.ui.quickpay.subscribe

data class SubscribeWrongOtp(val errorMessage: String?): QuickPaySubscribeViewState()
