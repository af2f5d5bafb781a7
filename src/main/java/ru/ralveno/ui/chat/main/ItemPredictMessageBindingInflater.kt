/*
 * Exposes ItemPredictMessageBinding.inflate as a function value, passing the inflater, optional
 * parent and attach flag straight through to build the binding.
 */
package ru.ralveno.ui.chat.main

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralveno.chat.databinding.ItemPredictMessageBinding

internal object ItemPredictMessageBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemPredictMessageBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemPredictMessageBinding = ItemPredictMessageBinding.inflate(inflater, parent, attachToParent)
}
