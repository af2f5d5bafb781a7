/*
 * Sealed base of the processing states, so renderState's when needs no else branch.
 */
package ru.ralveno.ui.creditcards.change_limit.processing_dialog

sealed class ChangeCreditCardLimitProcessingViewState
