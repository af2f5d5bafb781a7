/*
 * Sealed root of the products screen states, so a when expression over them can be exhaustive.
 */
package ru.ralveno.ui.products

sealed class ProductsViewState
