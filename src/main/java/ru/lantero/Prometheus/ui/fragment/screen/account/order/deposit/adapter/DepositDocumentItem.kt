/*
 * Shows one deposit document as a list row: its title is displayed and a tap anywhere on the row
 * hands the bound Data to the caller's callback. The companion's creator pairs Data's view type
 * with a factory that inflates the row binding, so a BaseRecyclerViewAdapter can build this holder
 * by type.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit.adapter

import android.view.ViewGroup
import ru.lantero.Prometheus.databinding.ItemDocumentDepositBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DepositDocumentItem(private val binding: ItemDocumentDepositBinding, private val itemClick: (Data) -> Unit) :
            BaseRecyclerViewAdapter.BaseViewHolder<DepositDocumentItem.Data>(binding.root) {

    companion object {
        fun creator(itemClick: (Data) -> Unit) = Data.viewType to { parent: ViewGroup ->
            createHolder(itemClick, parent)
        }

        private fun createHolder(
            itemClick: (Data) -> Unit,
            parent: ViewGroup
        ): DepositDocumentItem {
            val binding = parent.createBinding(ItemDocumentDepositBinding::inflate)
            return DepositDocumentItem(binding, itemClick)
        }
    }

    override fun bind(item: Data) {
        binding.title.text = item.title

        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows rather than an earlier one.
        itemView.setDebouncedClickListener {
            itemClick(item)
        }
    }

    data class Data(val title: String, val pdf: String) : AdapterType {
        override fun viewType() = Companion.viewType

        companion object {
            /**
             * The id is taken once, when Data's companion is initialized, so every Data instance
             * and the creator pair share the same view type.
             */
            val viewType = AdapterType.nextId()
        }
    }
}
