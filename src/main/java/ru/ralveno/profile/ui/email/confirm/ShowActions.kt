package ru.ralveno.profile.ui.email.confirm

import ru.ralveno.profile.ui.email.confirm.model.EmailConfirmActionItem

/**
 * Shows the current list of confirm actions.
 */
data class ShowActions(val actions: List<EmailConfirmActionItem>) : EmailConfirmViewState()
