/*
 * Lets the view model's processEndRateMessages run as a no-argument callback.
 */
package ru.ralveno.ui.chat.main

import kotlin.jvm.functions.Function0

internal class ChatViewModelSendRateFirst(private val viewModel: ChatViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.processEndRateMessages()
    }
}
