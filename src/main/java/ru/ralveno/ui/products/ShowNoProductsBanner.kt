/*
 * A products view state that carries only the banner's isVisible flag.
 */
package ru.ralveno.ui.products

data class ShowNoProductsBanner(
    val isVisible: Boolean
) : ProductsViewState()
