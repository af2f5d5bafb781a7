/*
 * Inflates the same card item layout as the card inflaters and returns its binding, passing
 * arguments unchanged.
 */
package ru.ralveno.ui.products.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemCardBinding

internal object WalletInflater {

    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean):
            ItemCardBinding = ItemCardBinding.inflate(inflater, parent, attachToParent)
}
