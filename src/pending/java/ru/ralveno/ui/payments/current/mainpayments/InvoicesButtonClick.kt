package ru.ralveno.ui.payments.current.mainpayments

/**
 * OnClick listener for the invoices button
 *
 * Triggers [onOpenInvoicesButtonClicked][PaymentsFragment.onOpenInvoicesButtonClicked]
 */
internal class InvoicesButtonClick(receiver: PaymentsFragment): () -> Unit by receiver::onOpenInvoicesButtonClicked
