/*
 * Provides a RecyclerView view holder for a row showing a numeric counter, along with its model
 * type and a factory that pairs the model's view type with a holder constructor. The factory
 * lambda inflates the row for a given parent. `bind` then fills the counter and wires taps to a
 * callback that takes no arguments.
 */
package ru.ralveno.example.templates.ui.delegates

import android.view.View
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemProductsInvoicesBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class InvoicesItemDelegate(
    private val binding: ItemProductsInvoicesBinding,
    onClick: () -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<InvoicesItemDelegate.InvoicesItemModel>(binding.root) {

    private val onClick: () -> Unit = onClick

    override fun bind(item: InvoicesItemModel) {
        super.bind(item)

        // The listener is set again on every bind, and the callback gets no item data, so every
        // row of this type triggers the same action.
        binding.root.setDebouncedClickListener { onClick() }

        // A counter above zero shows the subtitle; for example, 5 shows "5". Zero or a negative
        // value hides it, but its text is still updated on the next line.
        binding.subtitleText.visibility = if (item.counter > 0) View.VISIBLE else View.GONE
        binding.subtitleText.text = item.counter.toString()
    }


    data class InvoicesItemModel(
        var counter: Int
    ) : AdapterType {

        override fun viewType(): Int = getViewType()

        companion object {
            // The id is taken once, when the companion initializes, so every InvoicesItemModel
            // instance reports the same view type.
            private val viewTypeId: Int = AdapterType.nextId()
            fun getViewType(): Int = viewTypeId
        }
    }

    companion object {
        /**
         * Returns a Pair of this view type and a lambda that builds a new holder for a parent, and
         * every holder it creates captures the same onClick.
         */
        fun delegateFactory(onClick: () -> Unit) =
            InvoicesItemModel.getViewType() to { parent: ViewGroup ->
                createDelegate(onClick, parent)
            }

        private fun createDelegate(
            onClick: () -> Unit, parent: ViewGroup
        ): InvoicesItemDelegate {

            val binding = parent.createBinding(ItemProductsInvoicesBinding::inflate)
            return InvoicesItemDelegate(binding, onClick)
        }
    }
}
