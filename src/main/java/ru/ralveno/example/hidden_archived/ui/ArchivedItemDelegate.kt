/*
 * Renders the archived entry of a dashboard list and forwards taps on its content to a callback.
 * The companion's creator pairs the model's view type with a factory that inflates the binding and
 * builds the delegate, so an adapter can create holders by view type. The nested model maps its
 * fields onto the base item's container, amount and enabled properties and defines value equality
 * over them.
 */
package ru.ralveno.example.hidden_archived.ui

import android.view.ViewGroup
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.databinding.ItemArchiveNewBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ArchivedItemDelegate(
    private val binding: ItemArchiveNewBinding,
    private val itemClick: () -> Unit
) : BaseSwipeDelegate<ArchivedItemDelegate.ArchivedItemModel>(binding) {

    companion object {
        fun creator(onItemClick: () -> Unit): Pair<Int, (ViewGroup) -> ArchivedItemDelegate> {
            // The view type is fixed once per model class, so every delegate built by this factory
            // answers the same id.
            return ArchivedItemModel.getViewType() to { parent: ViewGroup -> createDelegate(onItemClick, parent) }
        }

        private fun createDelegate(onItemClick: () -> Unit, parent: ViewGroup): ArchivedItemDelegate {
            val binding = parent.createBinding(ItemArchiveNewBinding::inflate)
            return ArchivedItemDelegate(binding, onItemClick)
        }
    }

    override fun bind(item: ArchivedItemModel) {
        // The base binding runs before the listener is attached, and the listener is set again on
        // each bind, replacing the previous one.
        super.bind(item)

        binding.content.setDebouncedClickListener {
            itemClick.invoke()
        }
    }

    class ArchivedItemModel(
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean
    ) : BaseDashboardAdapterItem() {
        override val container get() = modelType
        override val amount get() = order
        /**
         * Delegates through a property reference, so reading or setting isEnabled reads or writes
         * isCollapsed.
         */
        override var isEnabled by ::isCollapsed

        companion object {

            /**
             * Taken from AdapterType.nextId() once, when the companion initializes, and shared by
             * all instances of the model.
             */
            private val VIEW_TYPE = AdapterType.nextId()

            fun getViewType() = VIEW_TYPE
        }

        override val title = "archivedItem"

        override fun viewType() = VIEW_TYPE

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is ArchivedItemModel) return false

            if (modelType !== other.modelType) return false
            // Uses compareTo rather than == so that NaN equals NaN and 0.0 differs from -0.0,
            // which matches the Double.hashCode used below.
            if (order.compareTo(other.order) != 0) return false
            if (isCollapsed != other.isCollapsed) return false

            return true
        }

        override fun hashCode(): Int {
            var result = modelType.hashCode()
            result = 31 * result + order.hashCode()
            result = 31 * result + isCollapsed.hashCode()
            return result
        }

        override fun toString(): String {
            return "ArchivedItemModel(modelType=$modelType, order=$order, isCollapsed=$isCollapsed)"
        }
    }
}
