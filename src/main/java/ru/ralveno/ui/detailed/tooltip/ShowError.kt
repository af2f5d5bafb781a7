/*
 * Stateless failure of the debt request, for which the dialog offers a retry.
 */
package ru.ralveno.ui.detailed.tooltip

object ShowError : ShowDebtOnCardViewState()
