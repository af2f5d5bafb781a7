package ru.ralveno.ui.payments.current.mainpayments

/**
 * Click listener that triggers responseReadContactsPermission on the fragment.
 */
internal class ResponseReadContactsPermissionClick(receiver: PaymentsFragment): () -> Unit by receiver::responseReadContactsPermission
