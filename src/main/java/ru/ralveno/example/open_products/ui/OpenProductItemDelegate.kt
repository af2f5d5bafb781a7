/*
 * A RecyclerView view holder and its item model for a dashboard card that opens a new product. The
 * companion creator pairs the model's view type id with a factory that inflates the binding from a
 * parent ViewGroup. Binding an item puts a debounced click listener on the card that calls the
 * supplied callback.
 */
package ru.ralveno.example.open_products.ui

import android.view.ViewGroup

import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.databinding.ItemAddNewProductBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class OpenProductItemDelegate(
    private val binding: ItemAddNewProductBinding,
    private val itemClick: () -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<OpenProductItemDelegate.OpenNewProductModel>(binding.root) {

    override fun bind(item: OpenNewProductModel) {
        super.bind(item)
        // The listener is set again on every bind and ignores the item, so every card of this type
        // triggers the same callback.
        binding.cardView.setDebouncedClickListener {
            itemClick.invoke()
        }
    }

    companion object {
        fun creator(onClick: () -> Unit) = OpenNewProductModel.viewType to { parent: ViewGroup ->
            val binding = parent.createBinding(
                ItemAddNewProductBinding::inflate
            )
            OpenProductItemDelegate(binding, onClick)
        }
    }

    data class OpenNewProductModel(
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {
        override val container get() = modelType
        override val amount get() = order
        /**
         * isEnabled is delegated to isCollapsed through a property reference, so reading or
         * writing either one uses the same stored flag.
         */
        override var isEnabled by ::isCollapsed
        override val title: String
            get() = "openNewProduct"

        override fun viewType(): Int = viewType

        companion object {
            /**
             * Taken from AdapterType.nextId once, when the companion loads, so all instances share
             * the view type id that creator registers.
             */
            val viewType = AdapterType.nextId()
        }
    }
}
