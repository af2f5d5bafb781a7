/*
 * Renders one document row with its name and sends the document's path to the callback on a
 * debounced tap; the companion pairs the view type with a factory.
 */
package ru.ralveno.loans.ui.deferredfinancing

import android.view.ViewGroup

import ru.ralveno.loans.databinding.ItemDocBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DocViewHolder(
    private val binding: ItemDocBinding,
    private val docClick: (path: String) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<DocViewHolder.DocItem>(binding.root) {

    companion object {
        /**
         * The pair keys this factory by DocItem.viewType, matching items that report that id.
         */
        fun creator(
            docClick: (path: String) -> Unit
        ): Pair<Int, (parent: ViewGroup) -> DocViewHolder> =
            DocItem.viewType to { parent: ViewGroup ->
                DocViewHolder(parent.createBinding(ItemDocBinding::inflate), docClick)
            }
    }

    data class DocItem(
        val name: String,
        val path: String
    ) : AdapterType {
        override fun viewType(): Int {
            return viewType
        }

        companion object {
            /**
             * Assigned once and shared by every DocItem.
             */
            val viewType = AdapterType.nextId()
        }
    }

    override fun bind(item: DocItem) {
        super.bind(item)

        binding.title.text = item.name
        // Set again on each bind, so a recycled row reports its current item's path.
        binding.mainContainer.setDebouncedClickListener {
            docClick(item.path)
        }
    }
}
