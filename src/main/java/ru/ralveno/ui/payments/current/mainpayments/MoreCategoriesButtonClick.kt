package ru.ralveno.ui.payments.current.mainpayments

/**
 * Click listener for the more-categories button; triggers openMorePayments on the fragment.
 */
internal class MoreCategoriesButtonClick(receiver: PaymentsFragment): () -> Unit by receiver::openMorePayments
