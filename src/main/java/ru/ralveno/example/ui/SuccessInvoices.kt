package ru.ralveno.example.ui

/**
 * Number of unpaid invoices; a positive count switches templates to the catalog tab.
 */
data class SuccessInvoices(val count: Int) : DividedProductsViewState()
