/*
 * A RecyclerView view holder for a collapsible section: a title row, plus a nested list of text
 * rows that is shown only when the item's expand flag is true. getCreator pairs Data.viewType with
 * a factory lambda, so the outer adapter can build this holder for that type, and each holder
 * keeps the click callback it was built with. The holder never changes expand itself; tapping the
 * title only passes the bound item to the callback, and a new Data with the flag flipped has to be
 * submitted to redraw the section.
 */
package ru.ralveno.selfemployed.entry.registration

import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.ExpandCellHolderBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ExpandCell(
    private val binding: ExpandCellHolderBinding,
    private val itemClick: (Data) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<ExpandCell.Data>(binding.root) {

    private val expandTitle = binding.expandCellTitle
    private val expandRecyclerView = binding.expandRecyclerView

    /**
     * The nested adapter gets the creators of the four text cell types in this package, which
     * render Data.items.
     */
    private val expandAdapter by IntellijAdapter(
        PlainTextCell.creator,
        PlaintTextHeaderCell.creator,
        PlainTextPunct.creator,
        PunctItem.creator
    )

    override fun bind(item: Data) = with(binding) {
        expandTitle.text = item.title
        // Set on every bind, so a recycled holder keeps the nested list wired to its own adapter.
        expandRecyclerView.adapter = expandAdapter
        expandAdapter.submitList(item.items)
        expandRecyclerView.isVisible = item.expand
        // The arrow goes in the right-hand slot, and 0 leaves the other three sides with no
        // drawable.
        expandTitle.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (item.expand) R.drawable.ic_expanded else R.drawable.ic_collapsed,
            0
        )
        // The listener is replaced on each bind so that it captures the current item; a recycled
        // holder would otherwise report the item it showed before.
        expandTitle.setDebouncedClickListener {
            itemClick(item)
        }
    }

    companion object {
        private fun createViewHolder(
            itemClick: (Data) -> Unit,
            parent: ViewGroup
        ): ExpandCell {
            val binding = parent.createBinding(ExpandCellHolderBinding::inflate)
            return ExpandCell(binding, itemClick)
        }

        fun getCreator(itemClick: (Data) -> Unit) = Data.viewType to { parent: ViewGroup ->
            createViewHolder(itemClick, parent)
        }
    }

    data class Data(
        val id: Int,
        val title: String,
        val items: List<@JvmSuppressWildcards AdapterType>,
        val expand: Boolean
    ) : AdapterType {

        /**
         * Only id forms the key, so a change to title, items or expand keeps the same key.
         */
        override fun key(): Any = id

        override fun viewType() = viewType

        companion object {
            /**
             * Computed once when the companion initializes, and shared by every Data instance of
             * this cell.
             */
            val viewType = AdapterType.nextId()
        }
    }
}
