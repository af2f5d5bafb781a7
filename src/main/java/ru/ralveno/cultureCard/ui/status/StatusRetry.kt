/*
 * Stateless view state that makes StatusFragment close itself through the back action.
 */
package ru.ralveno.cultureCard.ui.status

object StatusRetry: StatusViewState()
