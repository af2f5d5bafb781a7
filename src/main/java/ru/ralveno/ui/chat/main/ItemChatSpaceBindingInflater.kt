/*
 * Exposes ItemChatSpaceBinding.inflate as a function value, so the binding can be built from an
 * inflater, optional parent and attach flag alone.
 */
package ru.ralveno.ui.chat.main

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralveno.chat.databinding.ItemChatSpaceBinding

internal object ItemChatSpaceBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemChatSpaceBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemChatSpaceBinding = ItemChatSpaceBinding.inflate(inflater, parent, attachToParent)
}
