/*
 * Stateless singleton screen state, so every emission is the same instance and compares equal.
 */
package ru.ralveno.ui.products

object LoyaltyListLoadError : ProductsViewState()
