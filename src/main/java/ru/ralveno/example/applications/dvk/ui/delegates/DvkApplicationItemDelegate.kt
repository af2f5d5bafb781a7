/*
 * Provides the RecyclerView view holder for one DVK application row and the adapter item it shows.
 * The companion pairs the item's view type with a factory that inflates the row binding, so an
 * adapter can register it. bind then writes the item's description into the row. The item class
 * maps its private fields onto the dashboard item contract.
 */
package ru.ralveno.example.applications.dvk.ui.delegates

import android.view.ViewGroup
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.databinding.ItemDvkApplicationBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class DvkApplicationItemDelegate(private val binding: ItemDvkApplicationBinding)
    : BaseRecyclerViewAdapter.BaseViewHolder<DvkApplicationItemDelegate.DvkApplicationItemAdapterType>(binding.root) {

    override fun bind(item: DvkApplicationItemAdapterType) {
        super.bind(item)
        binding.descriptionText.text = item.description
    }

    companion object {

        /**
         * The key returned here is the same view type the item reports, so adapter lookups for
         * these items reach this creator.
         */
        fun getAdapterTypeToCreator(): Pair<Int, (ViewGroup) -> DvkApplicationItemDelegate> {
            return DvkApplicationItemAdapterType.viewType to { parent: ViewGroup ->
                val binding: ItemDvkApplicationBinding = parent.createBinding(ItemDvkApplicationBinding::inflate)
                DvkApplicationItemDelegate(binding)
            }
        }
    }

    data class DvkApplicationItemAdapterType(
        private val applicationId: String,
        val description: String?,
        private val modelType: ContainerType,
        private val order: Double,
        private var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {
        override fun viewType(): Int = viewType

        override val title: String get() = applicationId

        override val amount: Double get() = order

        override val container: ContainerType get() = modelType

        /**
         * Both reads and writes of isEnabled go straight through to the isCollapsed field.
         */
        override var isEnabled: Boolean get() = isCollapsed

        set(haveButton) {
            isCollapsed = haveButton
        }

        companion object {
            /**
             * Assigned once, when the companion initializes, so every instance of this item shares
             * one view type.
             */
            val viewType: Int = AdapterType.nextId()
        }
    }


}
