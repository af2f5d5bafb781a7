/*
 * State carrying the debt sum and message, each of which may be null.
 */
package ru.ralveno.ui.detailed.tooltip

data class ShowData(
    val sum: Double?,
    val message: String?,
) : ShowDebtOnCardViewState()
