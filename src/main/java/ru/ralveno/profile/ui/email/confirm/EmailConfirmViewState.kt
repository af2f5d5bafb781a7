/*
 * Root of every state the confirmation view model publishes.
 */
package ru.ralveno.profile.ui.email.confirm

sealed class EmailConfirmViewState
