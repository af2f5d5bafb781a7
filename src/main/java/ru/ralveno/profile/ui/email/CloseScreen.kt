/*
 * State telling the view to close the change-email screen.
 */
package ru.ralveno.profile.ui.email

object CloseScreen : ChangeEmailViewState()
