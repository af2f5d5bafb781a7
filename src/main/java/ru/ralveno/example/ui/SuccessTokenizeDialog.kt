package ru.ralveno.example.ui

import ru.ralveno.data.models.containers.contracts.CardDbo2Model

/**
 * Offers to add the card to the wallet named by title; cardInfo is the card number shown.
 */
data class SuccessTokenizeDialog(
    val cardInfo: String,
    val title: String,
    val card: CardDbo2Model
) : DividedProductsViewState()
