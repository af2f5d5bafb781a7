package ru.ralveno.poll.presentation.ui.old.poll

data class SetTitle(val title: String) : PollViewState()
