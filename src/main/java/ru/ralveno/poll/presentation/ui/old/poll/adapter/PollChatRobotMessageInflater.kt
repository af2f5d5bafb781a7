/*
 * Inflates the robot message layout binding, passing the inflater, parent and attach flag straight
 * through.
 */
package ru.ralveno.poll.presentation.ui.old.poll.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralveno.poll.databinding.ItemPollRobotMessageBinding

internal object PollChatRobotMessageInflater {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        ItemPollRobotMessageBinding.inflate(inflater, parent, attachToParent)
}
