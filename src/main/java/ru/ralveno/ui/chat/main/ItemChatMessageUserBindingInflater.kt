/*
 * Exposes ItemChatMessageUserBinding.inflate as a function value, passing the inflater, optional
 * parent and attach flag straight through to build the binding.
 */
package ru.ralveno.ui.chat.main

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralveno.chat.databinding.ItemChatMessageUserBinding

internal object ItemChatMessageUserBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemChatMessageUserBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemChatMessageUserBinding = ItemChatMessageUserBinding.inflate(inflater, parent, attachToParent)
}
