/*
 * Marks the invoices section as failed to load or delete.
 */
package ru.ralveno.ui.invoices

data object InvoicesError : InvoicesViewState()
