package ru.ralveno.ui.payments.current.mainpayments

/**
 * Click listener for handleLockedItem; it has the same target as ServicesLiteClick.
 */
internal class LiteUserActionClick(receiver: PaymentsFragment) : () -> Unit by receiver::handleLockedItem
