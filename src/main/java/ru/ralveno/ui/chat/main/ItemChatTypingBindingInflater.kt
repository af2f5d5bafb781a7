/*
 * Exposes ItemChatTypingBinding.inflate as a function value, so the binding can be built from an
 * inflater, optional parent and attach flag alone.
 */
package ru.ralveno.ui.chat.main

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralveno.chat.databinding.ItemChatTypingBinding

internal object ItemChatTypingBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemChatTypingBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemChatTypingBinding = ItemChatTypingBinding.inflate(inflater, parent, attachToParent)
}
