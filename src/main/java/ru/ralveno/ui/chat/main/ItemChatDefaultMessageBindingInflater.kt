/*
 * Exposes ItemChatDefaultMessageBinding.inflate as a function value, passing the inflater,
 * optional parent and attach flag through unchanged to build the binding.
 */
package ru.ralveno.ui.chat.main

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralveno.chat.databinding.ItemChatDefaultMessageBinding

internal object ItemChatDefaultMessageBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemChatDefaultMessageBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemChatDefaultMessageBinding = ItemChatDefaultMessageBinding.inflate(inflater, parent, attachToParent)
}
