/*
 * Sealed root of every state the change-email screen can show.
 */
package ru.ralveno.profile.ui.email

sealed class ChangeEmailViewState
