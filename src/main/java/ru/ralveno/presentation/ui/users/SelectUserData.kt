package ru.ralveno.presentation.ui.users

/**
 * Both lists hold Any, so consumers must check element types themselves.
 */
data class SelectUserData(
    val contactsList: List<Any>,
    val bubblesList: List<Any>,
    val isButtonEnabled: Boolean
) : SelectUsersViewState()
