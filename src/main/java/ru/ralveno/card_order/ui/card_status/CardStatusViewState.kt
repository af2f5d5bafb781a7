/*
 * Sealed root for the states published through the card status view model's viewData.
 */
package ru.ralveno.card_order.ui.card_status

sealed class CardStatusViewState
