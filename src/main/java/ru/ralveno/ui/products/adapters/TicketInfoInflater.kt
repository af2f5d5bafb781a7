/*
 * Inflates the ticket info item layout and returns its generated view binding, passing parent and
 * attach flag unchanged.
 */
package ru.ralveno.ui.products.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemTicketInfoBinding

internal object TicketInfoInflater {

    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean):
            ItemTicketInfoBinding = ItemTicketInfoBinding.inflate(inflater, parent, attachToParent)
}
