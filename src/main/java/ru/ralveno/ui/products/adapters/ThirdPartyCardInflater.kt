/*
 * Inflates the shared card item layout and returns its view binding, passing parent and attach
 * flag straight through.
 */
package ru.ralveno.ui.products.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemCardBinding

internal object ThirdPartyCardInflater {

    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCardBinding =
        ItemCardBinding.inflate(inflater, parent, attachToParent)
}
