/*
 * Displays one inaccessibility message in a recycler view. The nested item class carries the
 * message text, the container type and the order, and maps them onto the dashboard item
 * properties. The companion supplies the view type together with the factory that inflates the
 * binding, and the adapter registers that pair.
 */
package ru.ralveno.example.inaccessibility.ui.delegates

import android.view.ViewGroup
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.databinding.ItemDashboardInaccessibilityBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class InaccessibilityMessageItemDelegate(
    private val binding: ItemDashboardInaccessibilityBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<InaccessibilityMessageItemDelegate.InaccessibilityMessageItem>(binding.root) {

    /**
     * super.bind runs first so the base holder handles the item before the text view gets its
     * message.
     */
    override fun bind(item: InaccessibilityMessageItem) {
        super.bind(item)
        binding.textView1.text = item.message
    }

    data class InaccessibilityMessageItem(
        val message: String,
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {
        override val container get() = modelType
        override val amount get() = order
        /**
         * Reads and writes of isEnabled go through to isCollapsed, so changing either property
         * changes both.
         */
        override var isEnabled by ::isCollapsed
        override fun viewType() = viewType
        override val title: String
            get() = "inaccessibilityMessage"

        companion object {
            /**
             * Computed once, when the companion is first used. Every item of this class then
             * returns the same view type.
             */
            val viewType = AdapterType.nextId()
        }
    }

    companion object {
        /**
         * Inflates the item layout into the given parent and wraps the binding in a new holder.
         */
        private fun createViewHolder(parent: ViewGroup) =
            parent.createBinding(ItemDashboardInaccessibilityBinding::inflate).run {
                InaccessibilityMessageItemDelegate(
                    this
                )
            }

        fun getDelegatePair() = InaccessibilityMessageItem.viewType to ::createViewHolder
    }
}
