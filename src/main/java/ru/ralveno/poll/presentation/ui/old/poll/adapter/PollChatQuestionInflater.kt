/*
 * Inflates the question item layout binding, passing the inflater, parent and attach flag straight
 * through.
 */
package ru.ralveno.poll.presentation.ui.old.poll.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralveno.poll.databinding.ItemPollQuestionBinding

internal object PollChatQuestionInflater {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        ItemPollQuestionBinding.inflate(inflater, parent, attachToParent)
}
