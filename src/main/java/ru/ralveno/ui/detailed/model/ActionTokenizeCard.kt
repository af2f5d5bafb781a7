/*
 * ActionType carrying a cardType string and a CardDbo2Model, both readable by handlers.
 */
package ru.ralveno.ui.detailed.model

import ru.ralveno.data.models.containers.contracts.CardDbo2Model

class ActionTokenizeCard(
    val cardType: String,
    val card: CardDbo2Model
) : ActionType()
