/*
 * Exposes ItemChatTagsBinding.inflate as a function value, so the binding can be built from an
 * inflater, optional parent and attach flag.
 */
package ru.ralveno.ui.chat.main

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralveno.chat.databinding.ItemChatTagsBinding

internal object ItemChatTagsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemChatTagsBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemChatTagsBinding = ItemChatTagsBinding.inflate(inflater, parent, attachToParent)
}
