/*
 * Inflates the answer item layout binding, passing the inflater, parent and attach flag straight
 * through.
 */
package ru.ralveno.poll.presentation.ui.old.poll.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralveno.poll.databinding.ItemPollAnswerBinding

internal object PollChatAnswerInflater {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        ItemPollAnswerBinding.inflate(inflater, parent, attachToParent)
}
