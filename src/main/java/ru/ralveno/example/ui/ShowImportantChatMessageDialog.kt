package ru.ralveno.example.ui

import ru.ralveno.data.models.chat.ChatImportantMessageWithButton

/**
 * An important chat message to show, queued as an IMPORTANT popup.
 */
data class ShowImportantChatMessageDialog(val message: ChatImportantMessageWithButton) : DividedProductsViewState()
