/*
 * Screen state that carries one flag, needShow, for whether deep-link loading is displayed.
 */
package ru.ralveno.ui.products

data class ShowDeepLinkLoading(val needShow: Boolean) : ProductsViewState()
