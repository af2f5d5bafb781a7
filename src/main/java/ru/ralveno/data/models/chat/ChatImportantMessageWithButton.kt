/*
 * Pairs an important message response with an optional ButtonsItem; both fields are mutable.
 */
package ru.ralveno.data.models.chat

import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonsItem

data class ChatImportantMessageWithButton(
    var importantResponse: ChatImportantMessageResponse,
    var button: ButtonsItem?
)
