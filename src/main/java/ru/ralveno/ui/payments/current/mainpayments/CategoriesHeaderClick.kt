package ru.ralveno.ui.payments.current.mainpayments

/**
 * OnClick listener for the categories header
 *
 * Triggers [scanQrCode][PaymentsFragment.scanQrCode]
 */
internal class CategoriesHeaderClick(receiver: PaymentsFragment): () -> Unit by receiver::scanQrCode
