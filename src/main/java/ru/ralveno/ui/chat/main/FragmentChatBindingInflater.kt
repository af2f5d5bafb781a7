/*
 * Exposes FragmentChatBinding.inflate as a function value, so the binding can be built from an
 * inflater, optional parent and attach flag.
 */
package ru.ralveno.ui.chat.main

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralveno.chat.databinding.FragmentChatBinding

internal object FragmentChatBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentChatBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentChatBinding = FragmentChatBinding.inflate(inflater, parent, attachToParent)
}
