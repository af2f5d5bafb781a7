package ru.ralveno.ui.payments.current.mainpayments

/**
 * Click listener that triggers requestContactsPermission on the fragment.
 */
internal class ResponseReadContactsPermissionClick(receiver: PaymentsFragment): () -> Unit by receiver::requestContactsPermission
