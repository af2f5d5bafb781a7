/*
 * A singleton view state with no data, so every use refers to the same instance.
 */
package ru.ralveno.ui.creditcards.change_limit.processing_dialog

object ShowProcessingResult : ChangeCreditCardLimitProcessingViewState()
