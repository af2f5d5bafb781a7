/*
 * State for missing screen settings or a failed send request.
 */
package ru.ralveno.profile.ui.email

object ShowFail : ChangeEmailViewState()
