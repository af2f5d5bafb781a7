/*
 * Sealed base type for the states the promo view model publishes.
 */
package ru.ralveno.cultureCard.ui.promo

sealed class PromoViewState {
}
