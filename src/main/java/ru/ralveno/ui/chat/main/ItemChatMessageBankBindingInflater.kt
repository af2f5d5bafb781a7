/*
 * Exposes ItemChatMessageBankBinding.inflate as a function value, passing the inflater, optional
 * parent and attach flag straight through to build the binding.
 */
package ru.ralveno.ui.chat.main

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralveno.chat.databinding.ItemChatMessageBankBinding

internal object ItemChatMessageBankBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemChatMessageBankBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemChatMessageBankBinding = ItemChatMessageBankBinding.inflate(inflater, parent, attachToParent)
}
