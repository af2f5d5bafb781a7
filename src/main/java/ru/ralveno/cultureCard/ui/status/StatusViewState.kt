/*
 * Sealed root of the states StatusViewModel publishes through viewData.
 */
package ru.ralveno.cultureCard.ui.status

sealed class StatusViewState
