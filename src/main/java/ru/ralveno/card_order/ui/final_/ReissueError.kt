/*
 * A FinalViewState case with five required strings for header, body and button texts.
 */
package ru.ralveno.card_order.ui.final_

data class ReissueError(
    val headerText: String,
    val secondaryText: String,
    val buttonName: String,
    val secondaryButtonAction: String,
    val secondaryButtonName: String,
) : FinalViewState()
