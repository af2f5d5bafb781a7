/*
 * Renders one ticket-info row in a recycler view and defines the item model that row displays.
 * creator pairs the model's view type with a factory that inflates the row binding and wires the
 * two callbacks into a new holder. bind sets the row click, fills the title from a string resource
 * parsed as HTML, and makes the first image call the hide callback with the bound item. The item
 * model maps its own fields onto the BaseDashboardAdapterItem properties and defines the value
 * equality that list removal depends on.
 */
package ru.ralveno.example.ticketinfo.ui.delegates

import android.view.ViewGroup
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemTicketInfoBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.parseHtml
import ru.ralveno.utils.extensions.setDebouncedClickListener
class TicketInfoItemDelegate(
    private val binding: ItemTicketInfoBinding,
    private val onClick: () -> Unit,
    private val onHideClick: (TicketInfoItemModel) -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<TicketInfoItemDelegate.TicketInfoItemModel>(binding.root) {
    override fun bind(item: TicketInfoItemModel) {
        super.bind(item)
        binding.root.setDebouncedClickListener { onClick() }

        // The resource receives text and then url as its two format arguments.
        binding.titleText.text = binding.root.context.getString(
            R.string.ticket_info_text,
            item.text,
            item.url
        ).parseHtml()
        // Reset on every bind so a recycled holder passes the item it now shows, not one bound
        // earlier.
        binding.firstImage.setDebouncedClickListener { onHideClick(item) }
    }

    class TicketInfoItemModel(
        val text: String,
        val url: String,
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean = false,
    ) : BaseDashboardAdapterItem() {
        override val container get() = modelType
        override val amount get() = order
        /**
         * Delegated through a property reference, so writing isEnabled writes isCollapsed and each
         * reads the same value.
         */
        override var isEnabled by ::isCollapsed

        /**
         * Each instance returns the one id held by the companion, which matches the key creator
         * registers.
         */
        override fun viewType(): Int = viewType

        override val title: String
            get() = "$text $url"

        /**
         * Equality and hashCode both include the mutable isCollapsed, so changing it after the
         * item is put in a hashed collection leaves it unfindable there.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TicketInfoItemModel) return false

            if (text != other.text) return false
            if (url != other.url) return false
            if (modelType != other.modelType) return false
            // compareTo treats NaN as equal to itself and 0.0 as different from -0.0, consistent
            // with Double.hashCode below.
            if (order.compareTo(other.order) != 0) return false
            return isCollapsed == other.isCollapsed
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + modelType.hashCode()
            result = 31 * result + order.hashCode()
            result = 31 * result + isCollapsed.hashCode()
            return result
        }

        override fun toString(): String {
            return "TicketInfoItemModel(text=$text, url=$url, modelType=$modelType, order=$order, isCollapsed=$isCollapsed)"
        }

        companion object {

            /**
             * Taken once from AdapterType.nextId when the companion initialises, so all item
             * models share this id.
             */
            private val viewType = AdapterType.nextId()

            fun getViewType(): Int {
                return viewType
            }
        }
    }

    companion object {
        /**
         * The returned pair maps the view type to a factory that builds a holder for a given
         * parent view group.
         */
        fun creator(
            onClick: () -> Unit,
            onHideClick: (TicketInfoItemModel) -> Unit,
        ) = TicketInfoItemModel.getViewType() to
                { viewGroup: ViewGroup ->
                    TicketInfoItemDelegate(viewGroup.createBinding(ItemTicketInfoBinding::inflate), onClick, onHideClick)
                }
    }
}
