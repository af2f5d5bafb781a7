/*
 * Renders one card application status row with status text, an optional text color, a fixed icon
 * and an activation button that may be hidden. The nested item type carries the row data and the
 * adapter metadata. The companion's creator pairs that item's view type id with a factory that
 * inflates the row binding and builds a holder.
 */
package ru.ralveno.example.applications.cybercardstatus.ui.delegates

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCyberCardStatusBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
/**
 * Делегат для списка статусов заявок на дизайн киберкарты
 */
class CyberCardStatusItemDelegate(
    private val binding: ItemCyberCardStatusBinding,
    private val onClick: (CardApplication) -> Unit,
    private val onActivationClick: (CardApplication) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<CyberCardStatusItemDelegate.CyberCardStatusItemAdapterType>(
    binding.root
) {

    /**
     * Read once at construction, before any bind can recolor the text, so a recycled holder can
     * restore the inflated colors.
     */
    private val defaultStatusTextColors = binding.statusText.textColors

    override fun bind(item: CyberCardStatusItemAdapterType) {
        super.bind(item)

        binding.apply {
            // Both listeners are reassigned on every bind, so a recycled holder reports its
            // current item and not the one it showed before.
            root.setDebouncedClickListener { onClick(item.applicationModelForClick) }

            statusText.text = item.statusName

            iconThird.setImageResource(R.drawable.ic_cyber_card_status)

            val colorResId = item.textColorResId
            // A null color restores the text colors the view was inflated with.
            if (colorResId != null) {
                statusText.setTextColor(ContextCompat.getColor(itemView.context, colorResId))
            } else {
                statusText.setTextColor(defaultStatusTextColors)
            }

            actionButton.isVisible = item.needToShowActivationButton
            actionButton.setDebouncedClickListener { onActivationClick(item.applicationModelForClick) }
        }

    }

    data class CyberCardStatusItemAdapterType(
        val statusName: String,
        val textColorResId: Int?,
        val needToShowActivationButton: Boolean,
        val applicationModelForClick: CardApplication,
        private val modelType: ContainerType,
        private val order: Double,
        private var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {
        /**
         * The base item's container and amount return the private constructor values modelType and
         * order.
         */
        override val container: ContainerType
            get() = modelType

        override val amount: Double
            get() = order

        override val title: String
            get() = applicationModelForClick.applicationId

        /**
         * isEnabled reads and writes isCollapsed, which is in the primary constructor. As a
         * result, toggling it changes data-class equality and hashCode.
         */
        override var isEnabled: Boolean get() {
            return isCollapsed
        }

        set(enabled) {
            isCollapsed = enabled
        }

        override fun viewType(): Int {
            return getViewType()
        }

        companion object {
            /**
             * Assigned once when the companion initializes, so every instance of this item type
             * shares one view type id.
             */
            private val viewTypeId: Int = AdapterType.nextId()

            fun getViewType(): Int {
                return viewTypeId
            }
        }
    }

    companion object {
        /**
         * Returns a pair of the view type id and a lambda that inflates the row under parent and
         * wraps it in a holder with these callbacks.
         */
        fun creator(
            onClick: (CardApplication) -> Unit,
            onActivationClick: (CardApplication) -> Unit
        ) = CyberCardStatusItemAdapterType.getViewType() to { parent: ViewGroup ->
            val binding = parent.createBinding(ItemCyberCardStatusBinding::inflate)

            CyberCardStatusItemDelegate(binding, onClick, onActivationClick)
        }
    }
}
