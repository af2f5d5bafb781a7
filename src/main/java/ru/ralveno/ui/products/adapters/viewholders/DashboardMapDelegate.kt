/*
 * Supplies a list row for a map entry. The companion's creator pairs the item's view type id with
 * a factory that inflates ItemProductsMapBinding and builds the holder. bind fills the texts and
 * image from a DashboardMapItem and forwards debounced row clicks to itemClick. DashboardMapItem
 * carries the data, reports the shared view type id and compares by value.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.ralveno.products.databinding.ItemProductsMapBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DashboardMapDelegate(
    private val binding: ItemProductsMapBinding,
    private val itemClick: (data: DashboardMapDelegate.DashboardMapItem) -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<DashboardMapDelegate.DashboardMapItem>(binding.root) {

    companion object {
        fun creator(
            itemClick: (data: DashboardMapItem) -> Unit,
        ): Pair<Int, (parent: ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<DashboardMapItem>> {
            // The key comes from DashboardMapItem, so the factory and the items' viewType() report
            // the same id.
            return DashboardMapItem.getViewTypeId() to { parent ->
                createViewHolder(
                    itemClick,
                    parent,
                )
            }
        }

        private fun createViewHolder(
            itemClick: (data: DashboardMapItem) -> Unit,
            parent: ViewGroup,
        ): DashboardMapDelegate {
            val binding = parent.createBinding(ItemProductsMapBinding::inflate)

            return DashboardMapDelegate(binding, itemClick)
        }
    }

    override fun bind(item: DashboardMapItem) {
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        itemView.setDebouncedClickListener { itemClick.invoke(item) }
        binding.subtitleText.text = item.title
        binding.titleText.text = item.subtitle

        binding.avatarImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, item.imageRes))
    }


    class DashboardMapItem(
        val title: String,
        val subtitle: String,
        val imageRes: Int,
        val type: DashboardMapType,
    ) : AdapterType {

        companion object {
            /**
             * Initialized once with the companion, so every DashboardMapItem returns the same id.
             */
            private val viewTypeId: Int = AdapterType.nextId()
            fun getViewTypeId(): Int = viewTypeId
        }

        override fun viewType() = getViewTypeId()

        /**
         * Compares all four fields by value instead of using the identity check a plain class
         * would inherit.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DashboardMapItem) return false

            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (imageRes != other.imageRes) return false
            return type == other.type
        }

        override fun hashCode(): Int {
            // Hashes the same four fields that equals compares, so equal items always get equal
            // hashes.
            var result = title.hashCode()
            result = 31 * result + subtitle.hashCode()
            result = 31 * result + imageRes.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "DashboardMapItem(title=$title, subtitle=$subtitle, imageRes=$imageRes, type=$type)"
        }
    }
}
