/*
 * Posted when a CHANGE_EMAIL action is clicked; carries no data.
 */
package ru.ralveno.profile.ui.email.confirm

object ShowChangeEmail : EmailConfirmViewState()
