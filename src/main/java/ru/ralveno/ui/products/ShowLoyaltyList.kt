/*
 * A single, shared products view state instance that holds no data.
 */
package ru.ralveno.ui.products

object ShowLoyaltyList: ProductsViewState()
