package ru.ralveno.profile.ui.email.confirm

import ru.ralveno.profile.ui.email.confirm.model.EmailConfirmActionItem

/**
 * Posted after the confirmation link was sent again, with the updated actions.
 */
data class ShowSendUrlSuccess(val actions: List<EmailConfirmActionItem>) : EmailConfirmViewState()
