/*
 * These are the navigation events the add-contact screen handles. ToBackResult carries the contact
 * back to the caller.
 */
package ru.ralveno.presentation.ui.users.custom

import ru.ralveno.data.model.check.phones.PhoneContactUser

sealed class AddCustomUserRouteState {

    data class ToBackResult(val contact: PhoneContactUser) : AddCustomUserRouteState()
}
