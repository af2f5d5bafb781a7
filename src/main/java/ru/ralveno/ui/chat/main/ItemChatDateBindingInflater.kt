/*
 * Exposes ItemChatDateBinding.inflate as a function value, so the binding can be built from an
 * inflater, optional parent and attach flag.
 */
package ru.ralveno.ui.chat.main

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralveno.chat.databinding.ItemChatDateBinding

internal object ItemChatDateBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemChatDateBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemChatDateBinding = ItemChatDateBinding.inflate(inflater, parent, attachToParent)
}
