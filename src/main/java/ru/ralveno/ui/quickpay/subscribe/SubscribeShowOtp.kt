package ru.ralveno.ui.quickpay.subscribe

/** Asks the screen to show the code dialog; timeout is the resend timeout in seconds. */
data class SubscribeShowOtp(val timeout: Int) : QuickPaySubscribeViewState()
