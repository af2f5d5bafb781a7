/*
 * Tells StatusFragment to show its tokenize button with this icon, provider name and card.
 */
package ru.ralveno.cultureCard.ui.status

import ru.ralveno.data.models.containers.contracts.CardDbo2Model

data class SetTokenizeButton(
    val payIcon: Int,
    val payName: String,
    val card: CardDbo2Model
): StatusViewState()
