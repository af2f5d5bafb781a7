package ru.ralveno.ui.payments.current.mainpayments

/**
 * Click listener for lite services; calls handleLockedItem, the same target as LiteUserActionClick.
 */
internal class ServicesLiteClick(receiver: PaymentsFragment): () -> Unit by receiver::handleLockedItem
