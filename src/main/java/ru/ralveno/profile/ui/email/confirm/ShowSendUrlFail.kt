/*
 * Posted when a send errors or no resend attempts remain.
 */
package ru.ralveno.profile.ui.email.confirm

object ShowSendUrlFail : EmailConfirmViewState()
