package ru.ralveno.ui.payments.current.mainpayments

/**
 * OnClick listener for the invoices button
 *
 * Triggers [openInvoices][PaymentsFragment.openInvoices]
 */
internal class InvoicesButtonClick(receiver: PaymentsFragment): () -> Unit by receiver::openInvoices
