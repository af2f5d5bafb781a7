/*
 * A state pairing a token string with a card model.
 */
package ru.ralveno.ui.detailed

import ru.ralveno.data.models.containers.contracts.CardDbo2Model

data class TokenizeContinueGoogle(
    val token: String,
    val card: CardDbo2Model
) : ContractDetailedViewState()
