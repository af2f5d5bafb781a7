/*
 * Exposes ItemChatReplyButtonBinding.inflate as a function value, passing the inflater, optional
 * parent and attach flag straight through to build the binding.
 */
package ru.ralveno.ui.chat.main

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralveno.chat.databinding.ItemChatReplyButtonBinding

internal object ItemChatReplyButtonBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemChatReplyButtonBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemChatReplyButtonBinding = ItemChatReplyButtonBinding.inflate(inflater, parent, attachToParent)
}
