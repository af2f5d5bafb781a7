/*
 * Sealed root of every state this ViewModel posts to its screen.
 */
package ru.ralveno.save_account.ui

sealed class SaveAccountViewState
