/*
 * Binds one document row of a RecyclerView: it shows the title and hands the whole Data item to
 * the click callback. delegate pairs the row's view type with a factory that inflates the binding,
 * so the adapter can register it.
 */
package ru.ralveno.ui.sparewallet1000.parameters.adapter

import android.view.ViewGroup
import ru.ralveno.sparewallet1000.databinding.ItemDocumentSpareWalletBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DocumentPdfItem(
    private val binding: ItemDocumentSpareWalletBinding,
    private val itemClick: (Data) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<DocumentPdfItem.Data>(binding.root) {

    override fun bind(item: Data) {
        binding.run {
            titleText.text = item.title
            // The debounced listener is set again on every bind, so a recycled holder reports the
            // item it currently shows.
            itemView.setDebouncedClickListener {
                itemClick(item)
            }
        }
    }

    data class Data(
        val id: String,
        val title: String,
        val pdf: String,
        ) : AdapterType {
        override fun viewType(): Int {
            return VIEW_TYPE
        }

        companion object {
            /**
             * Taken once from AdapterType.nextId when the companion is initialized, so all
             * document rows share the same view type.
             */
            private val VIEW_TYPE = AdapterType.nextId()

            fun getViewType(): Int {
                return VIEW_TYPE
            }
        }
    }

    companion object {
        fun delegate(itemClick: (Data) -> Unit): Pair<Int, ((ViewGroup) -> DocumentPdfItem)> {
            return Data.getViewType() to { parent: ViewGroup ->
                create(itemClick, parent)
            }
        }

        private fun create(itemClick: (Data) -> Unit, parent: ViewGroup): DocumentPdfItem {
            return DocumentPdfItem(parent.createBinding(ItemDocumentSpareWalletBinding::inflate), itemClick)
        }

    }
}
