/*
 * Stateless singleton signalling a failed load or a missing request model.
 */
package ru.ralveno.save_account.ui

object ShowError : SaveAccountViewState()
