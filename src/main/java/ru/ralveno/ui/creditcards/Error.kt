/*
 * Error view state; on it, the fragment navigates to the main screen.
 */
package ru.ralveno.ui.creditcards

object Error : ChangePaymentViewState()
