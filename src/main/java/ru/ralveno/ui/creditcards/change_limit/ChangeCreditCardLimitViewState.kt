/*
 * Base type for the states that the limit change screen renders.
 */
package ru.ralveno.ui.creditcards.change_limit

sealed class ChangeCreditCardLimitViewState
