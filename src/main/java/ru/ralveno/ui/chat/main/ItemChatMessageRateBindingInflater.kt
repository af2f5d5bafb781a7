/*
 * Exposes ItemChatMessageRateBinding.inflate as a function value, passing the inflater, optional
 * parent and attach flag straight through to build the binding.
 */
package ru.ralveno.ui.chat.main

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralveno.chat.databinding.ItemChatMessageRateBinding

internal object ItemChatMessageRateBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemChatMessageRateBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemChatMessageRateBinding = ItemChatMessageRateBinding.inflate(inflater, parent, attachToParent)
}
