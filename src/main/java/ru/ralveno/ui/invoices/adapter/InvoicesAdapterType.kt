/*
 * Common type for every row the invoices adapter can show.
 */
package ru.ralveno.ui.invoices.adapter

interface InvoicesAdapterType
