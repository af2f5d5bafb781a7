package ru.ralveno.ui.payments.current.mainpayments

/**
 * Click listener for the payments error state; triggers showPaymentsLoading on the fragment.
 */
internal class PaymentsErrorClick(receiver: PaymentsFragment): () -> Unit by receiver::showPaymentsLoading
