/*
 * Singleton view state that tells the credit events screen to close.
 */
package ru.ralveno.ui.credit_events

object CloseScreen : CreditEventsViewState()
