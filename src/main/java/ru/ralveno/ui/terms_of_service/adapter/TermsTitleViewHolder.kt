/*
 * Shows a section title in the terms list. Its factory pairs the title view type with an inflating
 * constructor, and bind writes the title into the item's root view.
 */
package ru.ralveno.ui.terms_of_service.adapter

import android.view.ViewGroup
import android.widget.TextView

import ru.ralveno.products.databinding.ProductsTermTitleItemBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class TermsTitleViewHolder(
    binding: ProductsTermTitleItemBinding
): BaseRecyclerViewAdapter.BaseViewHolder<TermsTitleViewHolder.TermsTitleAdapterType>(
    binding.root
) {

    companion object {
        val factory
            get() = TermsTitleAdapterType.getViewType() to { group: ViewGroup -> createViewHolder(group) }

        private fun createViewHolder(parent: ViewGroup): TermsTitleViewHolder {
            val binding = parent.createBinding(ProductsTermTitleItemBinding::inflate)
            return TermsTitleViewHolder(binding)
        }
    }

    /**
     * The root is cast with as?, so if the layout's root is not a TextView the title is simply not
     * shown and nothing crashes.
     */
    override fun bind(item: TermsTitleAdapterType) {
        super.bind(item)
        (itemView as? TextView)?.setText(item.title)
    }

    data class TermsTitleAdapterType(
        val title: String
    ): AdapterType {
        companion object {
            /**
             * This id comes from its own AdapterType.nextId() call, separate from the info rows'
             * id, and viewType() returns it for every title item.
             */
            private val viewTypeId = AdapterType.nextId()

            fun getViewType(): Int = viewTypeId
        }

        override fun viewType(): Int = getViewType()
    }
}
