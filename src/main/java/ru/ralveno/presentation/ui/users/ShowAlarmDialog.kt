/*
 * Stateless view state emitted when loading contacts fails.
 */
package ru.ralveno.presentation.ui.users

object ShowAlarmDialog : SelectUsersViewState()
