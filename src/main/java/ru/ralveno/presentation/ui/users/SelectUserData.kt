/*
 * A select-users view state holding the contact list, the bubble list and whether the button is
 * enabled.
 */
package ru.ralveno.presentation.ui.users

import ru.ralveno.data.model.check.phones.PhoneContactUser

data class SelectUserData(
    val contactsList: List<PhoneContactUser>,
    val bubblesList: List<PhoneContactUser>,
    val isButtonEnabled: Boolean
) : SelectUsersViewState()
