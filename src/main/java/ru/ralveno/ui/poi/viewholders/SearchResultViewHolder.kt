/*
 * Shows one address search result as a RecyclerView row and passes its AddressModel to a callback
 * when the row is clicked. SearchResultItem wraps the model and carries a view-type id. The
 * companion's creator pairs that id with a factory that inflates the row and builds a holder. bind
 * writes the address text and attaches the click listener.
 */
package ru.ralveno.ui.poi.viewholders

import android.view.ViewGroup
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.map.databinding.ItemPoiSearchResultBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter.BaseViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class SearchResultViewHolder(
    private val binding: ItemPoiSearchResultBinding,
    private val itemClick: (addressModel: AddressModel) -> Unit
) : BaseViewHolder<SearchResultViewHolder.SearchResultItem>(binding.root) {
    data class SearchResultItem(
        val addressModel: AddressModel
    ) : AdapterType {
        /**
         * The id comes from AdapterType.nextId() once, when the companion initializes, so every
         * SearchResultItem returns the same value.
         */
        override fun viewType(): Int = VIEW_TYPE

        companion object {
            private val VIEW_TYPE = AdapterType.nextId()
            fun getViewTypeId(): Int = VIEW_TYPE
        }
    }

    companion object {
        /**
         * The returned Pair maps the view-type id to a lambda that builds a holder for a parent
         * ViewGroup, and that holder calls itemClick.
         */
        fun creator(
            itemClick: (addressModel: AddressModel) -> Unit
        ) = SearchResultItem.getViewTypeId() to { parent: ViewGroup ->
            createViewHolder(itemClick, parent)
        }

        private fun createViewHolder(
            itemClick: (addressModel: AddressModel) -> Unit,
            parent: ViewGroup
        ): SearchResultViewHolder {
            return parent.createBinding(ItemPoiSearchResultBinding::inflate).let { SearchResultViewHolder(it, itemClick) }
        }

        private fun notifyItemClick(holder: SearchResultViewHolder, searchResultItem: SearchResultItem) =
            holder.itemClick(searchResultItem.addressModel)
    }

    override fun bind(item: SearchResultItem) {
        super.bind(item)
        with(binding) {
            textView.text = item.addressModel.addressValue
            // The listener is set again on every bind, so a recycled holder reports the item it
            // now shows.
            itemView.setDebouncedClickListener { notifyItemClick(this@SearchResultViewHolder, item) }
        }
    }

}
