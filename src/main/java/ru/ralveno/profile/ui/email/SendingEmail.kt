/*
 * State shown while the entered address is being sent.
 */
package ru.ralveno.profile.ui.email

object SendingEmail : ChangeEmailViewState()
