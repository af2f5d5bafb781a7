/*
 * Navigation events for the select-users screen, with one target: adding a custom user.
 */
package ru.ralveno.presentation.ui.users

sealed class SelectUsersRouteState {
    object ToAddNewCustomUser : SelectUsersRouteState()
}
