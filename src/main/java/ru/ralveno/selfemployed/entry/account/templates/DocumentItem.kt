/*
 * Shows one document row in a RecyclerView: bind puts the title into the row and sends the bound
 * Data to a caller-supplied callback when the row is tapped. Data carries id, title and link, and
 * takes its view type from a companion value. creator pairs that view type with a factory that
 * inflates the row binding, so an adapter can build this holder for that type.
 */
package ru.ralveno.selfemployed.entry.account.templates

import android.view.ViewGroup
import ru.ralveno.selfemployed.databinding.ItemTemplateDocumentBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DocumentItem(
    private val binding: ItemTemplateDocumentBinding,
    private val itemClick: (data: Data) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<DocumentItem.Data>(binding.root) {

    override fun bind(item: Data) {
        binding.documentTitle.setText(item.title)

        // The listener captures the item bound now, and each bind sets a new one, so a recycled
        // row reports the item it was last bound to.
        itemView.setDebouncedClickListener { itemClick(item) }
    }

    data class Data(
        val id: String,
        val title: String,
        val link: String
    ) : AdapterType {

        override fun viewType(): Int = viewTypeValue

        companion object {
            /**
             * Taken once when the companion initializes, so every Data instance returns the same
             * view type.
             */
            val viewTypeValue = AdapterType.nextId()
        }
    }

    companion object {
        fun creator(itemClick: (data: Data) -> Unit):
                Pair<Int, (ViewGroup) -> DocumentItem> = Data.viewTypeValue to { parent ->
            create(itemClick, parent)
        }

        private fun create(itemClick: (data: Data) -> Unit, parent: ViewGroup): DocumentItem = DocumentItem(
            binding = parent.createBinding(ItemTemplateDocumentBinding::inflate),
            itemClick = itemClick
        )
    }
}
