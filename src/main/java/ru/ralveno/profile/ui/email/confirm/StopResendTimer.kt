package ru.ralveno.profile.ui.email.confirm

import ru.ralveno.profile.ui.email.confirm.model.EmailConfirmActionItem

/**
 * Posted when the resend countdown ends, with the updated actions.
 */
data class StopResendTimer(val actions: List<EmailConfirmActionItem>) : EmailConfirmViewState()
