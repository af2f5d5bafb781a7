/*
 * A no-argument callback that runs processEndRateMessages on the held view model.
 */
package ru.ralveno.ui.chat.main

import kotlin.jvm.functions.Function0

internal class ChatViewModelSendRateSecond(private val viewModel: ChatViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.processEndRateMessages()
    }
}
