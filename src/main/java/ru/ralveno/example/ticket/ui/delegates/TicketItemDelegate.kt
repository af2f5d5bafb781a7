/*
 * Shows one ticket row in a recycler list. The view holder fills an inflated ItemTicketBinding
 * from a TicketItemModel and reports the model's id through the onClick callback. The model keeps
 * its own display fields and maps them onto the BaseDashboardAdapterItem properties. The
 * companion's creator pairs the model's view type id with a factory, so an adapter can build this
 * holder for that type. Clicks reach the callback only after bind has attached the listener.
 */
package ru.ralveno.example.ticket.ui.delegates

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemTicketBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class TicketItemDelegate(
        private val binding: ItemTicketBinding,
        private val onClick: (id: Long) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<TicketItemDelegate.TicketItemModel>(binding.root) {

    private fun notifyItemClicked(item: TicketItemModel) {
        onClick.invoke(item.getIdForClick())
    }

    override fun bind(item: TicketItemModel) {
        super.bind(item)

        // The listener is replaced on every bind, so a recycled holder reports the id of the item
        // it shows now rather than an earlier one.
        binding.root.setDebouncedClickListener { notifyItemClicked(item) }
        val drawable = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_ticket_placeholder)
        IconUtils.loadTicketImage(binding.ticketImage, item.getImageName(), drawable)
        binding.ticketDetailText.text = item.getTitle9()
        binding.ticketTitle.text = item.getWhenDateString()
    }

    class TicketItemModel(
            private val titleText: String,
            private val whenDateString: String,
            private val imageName: String,
            private val idForClick: Long,
            private val modelType: ContainerType,
            private val order: Double,
            private var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {

        fun getIdForClick() = idForClick
        fun getImageName() = imageName
        fun getTitle9() = titleText
        fun getWhenDateString() = whenDateString


        /**
         * All seven fields take part, including isCollapsed, so setting isEnabled changes
         * equality. Double compareTo treats NaN as equal to NaN and -0.0 as different from 0.0,
         * which matches Double.hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TicketItemModel) return false

            if (titleText != other.titleText) return false
            if (whenDateString != other.whenDateString) return false
            if (imageName != other.imageName) return false
            if (idForClick != other.idForClick) return false
            if (modelType != other.modelType) return false
            if (order.compareTo(other.order) != 0) return false
            if (isCollapsed != other.isCollapsed) return false

            return true
        }

        /**
         * Combines the same fields as equals with a multiplier of 31, so equal models hash alike.
         * Because isCollapsed is mutable, the hash changes after isEnabled is written.
         */
        override fun hashCode(): Int {
            var result = titleText.hashCode()
            result = 31 * result + whenDateString.hashCode()
            result = 31 * result + imageName.hashCode()
            result = 31 * result + idForClick.hashCode()
            result = 31 * result + modelType.hashCode()
            result = 31 * result + order.hashCode()
            result = 31 * result + isCollapsed.hashCode()
            return result
        }

        override fun toString(): String {
            return "TicketItemModel(title=$titleText, whenDateString=$whenDateString, imageName=$imageName, idForClick=$idForClick, modelType=$modelType, order=$order, isCollapsed=$isCollapsed)"
        }

        override val container: ContainerType get() = modelType

        override val amount: Double get() = order

        /**
         * Exposes the id as text rather than titleText; idForClick 42 gives "42".
         */
        override val title: String get() = idForClick.toString()

        /**
         * Reads and writes the same flag that equals and hashCode include.
         */
        override var isEnabled: Boolean get() = isCollapsed

        set(enabled) {
            isCollapsed = enabled
        }

        companion object {
            /**
             * Assigned once, when the companion initializes, and shared by every model; creator
             * uses the same value so the adapter's type key matches viewType().
             */
            val viewTypeId: Int = AdapterType.nextId()
        }

        override fun viewType(): Int = viewTypeId
    }

    companion object {
        private fun createViewHolder(
                onTicketClicked: (ticketId: Long) -> Unit,
                parent: ViewGroup
        ): TicketItemDelegate = TicketItemDelegate(
                binding = parent.createBinding(ItemTicketBinding::inflate), onClick = onTicketClicked
        )

        /**
         * Returns the view type id paired with a factory; each call of the lambda inflates a new
         * binding into the given parent.
         */
        fun creator(
                onClick: (ticketId: Long) -> Unit
        ): Pair<Int, (ViewGroup) -> TicketItemDelegate> = TicketItemModel.viewTypeId to { createViewHolder(onClick, it) }
    }
}
