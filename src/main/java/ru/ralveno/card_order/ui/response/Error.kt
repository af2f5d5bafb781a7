/*
 * Error response state carrying header and secondary texts, button labels and a secondary button
 * action.
 */
package ru.ralveno.card_order.ui.response

internal data class Error(
    val headerText: String,
    val secondaryText: String,
    val buttonName: String,
    val secondaryButtonAction: String,
    val secondaryButtonName: String
): ResponseViewState()
