/*
 * Inflates the ticket item layout and returns its generated view binding, passing parent and
 * attach flag unchanged.
 */
package ru.ralveno.ui.products.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemTicketBinding

internal object TicketInflater {

    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemTicketBinding =
        ItemTicketBinding.inflate(inflater, parent, attachToParent)
}
