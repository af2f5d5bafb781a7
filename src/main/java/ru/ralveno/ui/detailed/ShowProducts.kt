/*
 * A state with a product list, where the list and its elements may be null.
 */
package ru.ralveno.ui.detailed

data class ShowProducts(val list: List<Any?>?): ContractDetailedViewState()
