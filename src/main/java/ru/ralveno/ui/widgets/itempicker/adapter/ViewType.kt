/*
 * Maps each row kind in the picker to a factory that builds its view holder. Both header kinds
 * inflate the same header layout and pass themselves to HeaderViewHolder, which uses the type to
 * choose the title padding. PRODUCT builds an ItemPickerCell that fills the parent's width and
 * wraps its height, the same cell that ItemsAdapter creates.
 */
package ru.ralveno.ui.widgets.itempicker.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.coreui.databinding.ItemPickerHeaderBinding
import ru.ralveno.ui.widgets.itempicker.ItemPickerCell
import ru.ralveno.ui.widgets.itempicker.adapter.viewholders.HeaderViewHolder
import ru.ralveno.ui.widgets.itempicker.adapter.viewholders.ItemViewHolder
import ru.ralveno.utils.extensions.ViewUtil

internal enum class ViewType {

    /**
     * Passing this constant makes HeaderViewHolder apply even 14dp padding above and below.
     */
    FIRST_HEADER {
        override fun viewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder = HeaderViewHolder(
            binding = ViewUtil.createBinding(
                viewGroup,
                ItemPickerHeaderBinding::inflate
            ),
            type = this
        )
    },
    /**
     * Passing this constant makes HeaderViewHolder apply 24dp above and 14dp below.
     */
    HEADER {
        override fun viewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder = HeaderViewHolder(
            binding = ViewUtil.createBinding(
                viewGroup,
                ItemPickerHeaderBinding::inflate
            ),
            type = this
        )
    },
    PRODUCT {
        override fun viewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder = ItemViewHolder(
            ItemPickerCell(context = viewGroup.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )
    },
    ;

    /**
     * Each constant overrides this to build its own holder for the given parent.
     */
    abstract fun viewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder
}
