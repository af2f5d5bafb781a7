package ru.ralveno.ui.payments.current.mainpayments

/**
 * OnClick listener for the categories header
 *
 * Triggers [openQr][PaymentsFragment.openQr]
 */
internal class CategoriesHeaderClick(receiver: PaymentsFragment): () -> Unit by receiver::openQr
