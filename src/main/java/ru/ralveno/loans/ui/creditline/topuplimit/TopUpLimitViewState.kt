/*
 * Common parent of the states that the top-up limit screen's LiveData emits.
 */
package ru.ralveno.loans.ui.creditline.topuplimit

sealed class TopUpLimitViewState
