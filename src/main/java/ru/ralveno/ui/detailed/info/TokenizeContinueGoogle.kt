/*
 * Bundles a token string with a CardDbo2Model as a ContractInfoViewState, with data-class value
 * equality.
 */
package ru.ralveno.ui.detailed.info

import ru.ralveno.data.models.containers.contracts.CardDbo2Model

data class TokenizeContinueGoogle(
    val token: String,
    val card: CardDbo2Model
) : ContractInfoViewState()
