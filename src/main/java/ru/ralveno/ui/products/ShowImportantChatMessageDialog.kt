package ru.ralveno.ui.products

import ru.ralveno.data.models.chat.ChatImportantMessageWithButton

/**
 * An important chat message shown over the dashboard.
 */
data class ShowImportantChatMessageDialog(val message: ChatImportantMessageWithButton) : ProductsViewState()
