/*
 * A products view state that carries the request error, which may be null.
 */
package ru.ralveno.ui.products

import ru.ralveno.data.api.error.RequestError

data class ShowErrorAlertDialog(
    val responseError: RequestError?
) : ProductsViewState()
