/*
 * Screen state that carries a reference type and an untyped parameter list for routing.
 */
package ru.ralveno.ui.products

import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType

data class HandleRoute(val type: ReferenceType, val parameters: List<*>) : ProductsViewState()
