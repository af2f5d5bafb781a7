/*
 * DividedProductsViewState data class carrying one Boolean flag for the chat unread-messages
 * notify.
 */
package ru.ralveno.example.ui

internal data class SuccessChatUnreadMessages(
    val showChatUnreadMessagesNotify: Boolean,
) : DividedProductsViewState()
