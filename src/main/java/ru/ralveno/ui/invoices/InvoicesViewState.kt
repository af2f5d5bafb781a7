/*
 * Root of the states and actions the invoices screen observes.
 */
package ru.ralveno.ui.invoices

sealed class InvoicesViewState
