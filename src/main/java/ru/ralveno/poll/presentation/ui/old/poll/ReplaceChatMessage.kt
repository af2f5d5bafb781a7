/*
 * Swaps one chat message for another, optionally adding the question header that answered
 * questions get.
 */
package ru.ralveno.poll.presentation.ui.old.poll

import ru.ralveno.poll.presentation.ui.old.poll.adapter.PollChatItem

internal data class ReplaceChatMessage(val messageToReplace: PollChatItem,
                              val replacementMessage: PollChatItem,
                              val questionHeader: PollChatItem? = null) : PollViewState()
