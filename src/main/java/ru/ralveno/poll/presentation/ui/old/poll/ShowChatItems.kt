package ru.ralveno.poll.presentation.ui.old.poll

import ru.ralveno.poll.presentation.ui.old.poll.adapter.PollChatItem

internal data class ShowChatItems(val items: List<PollChatItem>) : PollViewState()
