/*
 * Exposes ItemChatInfoBinding.inflate as a function value, so the binding can be built from an
 * inflater, optional parent and attach flag.
 */
package ru.ralveno.ui.chat.main

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralveno.chat.databinding.ItemChatInfoBinding

internal object ItemChatInfoBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemChatInfoBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemChatInfoBinding = ItemChatInfoBinding.inflate(inflater, parent, attachToParent)
}
