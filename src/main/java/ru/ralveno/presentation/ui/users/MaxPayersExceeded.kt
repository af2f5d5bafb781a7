/*
 * A select-users view state carrying the payer limit as text and the contact involved.
 */
package ru.ralveno.presentation.ui.users

import ru.ralveno.data.model.check.phones.PhoneContactUser

data class MaxPayersExceeded(val maxPayers: String, val contact: PhoneContactUser) : SelectUsersViewState()
