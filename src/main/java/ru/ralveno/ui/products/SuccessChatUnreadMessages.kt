/*
 * A products view state with one flag that says whether to show the unread chat notice.
 */
package ru.ralveno.ui.products

data class SuccessChatUnreadMessages(
    val showChatUnreadMessagesNotify: Boolean
) : ProductsViewState()
