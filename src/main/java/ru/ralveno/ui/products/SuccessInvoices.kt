/*
 * A products view state that holds a single show flag for invoices.
 */
package ru.ralveno.ui.products

data class SuccessInvoices(
    val show: Boolean
) : ProductsViewState()
