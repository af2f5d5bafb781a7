package ru.ralveno.ui.rate

/**
 * What the rate sheet shows or opens next; posted by RateViewModel, rendered by RateBottomSheet.
 */
sealed class RateViewState {

    /**
     * Opens an e-mail to the bank; accountId goes into the message.
     */
    data class OpenEmailFeedback(val accountId: String) : RateViewState()

    object OpenRuStore : RateViewState()

    object ShowNegativeFeedback : RateViewState()

    object ShowNegativeFeedbackStatus : RateViewState()
}
