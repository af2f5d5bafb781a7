/*
 * Holds the list state for the open-product card and builds the delegate factory whose card clicks
 * open the catalogue through Routing.
 */
package ru.ralveno.example.open_products.ui

import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.ui.routing.Routing

class OpenProductViewModel(
    private val routing: Routing
) : BaseStateViewModel<OpenProductViewState>() {

    fun showNewProductItem() {
        val model = OpenProductItemDelegate.OpenNewProductModel(ContainerType.NEW_PRODUCT, 0.1)
        // The reducer ignores the previous state and always yields a one-item list with order 0.1.
        reduceState {
            OpenProductViewState(listOf(model))
        }
    }

    fun createItemDelegate() = OpenProductItemDelegate.creator {
        routing.openCatalogue()
    }
}
