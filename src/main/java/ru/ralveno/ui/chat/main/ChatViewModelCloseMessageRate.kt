/*
 * Wraps ChatViewModel.processEndRateMessages as a no-argument function that calls it on each
 * invoke.
 */
package ru.ralveno.ui.chat.main

import kotlin.jvm.functions.Function0

internal class ChatViewModelCloseMessageRate(private val viewModel: ChatViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.processEndRateMessages()
    }
}
