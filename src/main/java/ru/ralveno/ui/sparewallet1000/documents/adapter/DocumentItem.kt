/*
 * Renders one document row in a recycler list: creator pairs the row's view type with a factory
 * that inflates the binding, and bind shows the title and passes the whole Data item to the
 * supplied callback on a debounced tap.
 */
package ru.ralveno.ui.sparewallet1000.documents.adapter

import android.view.ViewGroup
import ru.ralveno.sparewallet1000.databinding.ItemDocumentSpareWalletBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DocumentItem(
    private val binding: ItemDocumentSpareWalletBinding,
    private val itemClick: (Data) -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<DocumentItem.Data>(binding.root) {

    override fun bind(item: Data) {
        binding.titleText.setText(item.title)

        // The listener is attached again on every bind, so a recycled row reports the item it
        // currently shows.
        itemView.setDebouncedClickListener {
            itemClick.invoke(item)
        }
    }

    data class Data(
        val id: String,
        val title: String,
        val pdf: String
    ) : AdapterType {
        override fun viewType(): Int = viewType

        companion object {
            /**
             * This is assigned once, when Data's companion is initialised, so every Data reports
             * the same id that creator registers.
             */
            val viewType: Int = AdapterType.nextId()
        }
    }

    companion object {
        fun creator(itemClick: (Data) -> Unit) =
            Data.viewType to { parent: ViewGroup -> create(itemClick, parent) }

        private fun create(itemClick: (Data) -> Unit, parent: ViewGroup): DocumentItem {
            return DocumentItem(
                parent.createBinding(ItemDocumentSpareWalletBinding::inflate),
                itemClick
            )
        }
    }
}
