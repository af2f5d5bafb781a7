/*
 * Error state; a null message clears the shown error.
 */
package ru.ralveno.ui.creditcards.change_limit

data class ShowError(val message: String?) : ChangeCreditCardLimitViewState()
