/*
 * State reporting that the entered address failed email validation.
 */
package ru.ralveno.profile.ui.email

object ShowEmailNotValid : ChangeEmailViewState()
