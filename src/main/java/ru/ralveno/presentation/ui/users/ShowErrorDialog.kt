/*
 * Stateless view state emitted when the selected-users stream fails.
 */
package ru.ralveno.presentation.ui.users

object ShowErrorDialog : SelectUsersViewState()
