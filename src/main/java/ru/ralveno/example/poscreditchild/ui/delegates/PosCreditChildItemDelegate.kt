/*
 * Renders one child POS credit item in a swipeable list row, sending taps either to a navigation
 * callback or to opening the swipe. The companion pairs the item model's view type with a factory
 * that inflates the binding, so an adapter can build holders for that type, and the view model
 * supplies the callback. Each bind rewrites every view it touches, because a holder is reused
 * across items.
 */
package ru.ralveno.example.poscreditchild.ui.delegates

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemPosCreditChildBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class PosCreditChildItemDelegate(
    private val binding: ItemPosCreditChildBinding,
    private val onClick: (AccountKey) -> Unit
) : BaseSwipeDelegate<PosCreditChildItemDelegate.PosCreditChildItemModel>(binding) {

    override fun bind(item: PosCreditChildItemModel) {
        super.bind(item)

        val view = binding
        val accountKey = item.parentAccountKey
        // Without a parent key the listener is cleared, so a recycled row never keeps the click
        // handler of the item it showed before.
        if (accountKey != null) {
            binding.root.setDebouncedClickListener(block = { handleClick(item, accountKey) })
        } else {
            binding.root.setOnClickListener(null)
        }
        view.titleText.text = item.titleText
        // The amount is masked while balances are hidden
        view.amountText.text = if (item.collapsed) "\u2022\u2022\u2022 \u2022\u2022\u2022 " else item.amountText
        // Visibility, label and icon are set on every bind rather than left to the layout's
        // initial state.
        view.topTextLine.show()
        view.topStatusText.show()
        view.descriptionText.show()
        view.descriptionText.setText(R.string.pos_credit_child_label)
        view.iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_pos_credit_child))
        view.iconOverlayCirlceImage.hide()
        view.iconOverlayImage.hide()
    }

    /**
     * A hidden item never navigates; a tap opens the swipe instead.
     */
    private fun handleClick(item: PosCreditChildItemModel, accountKey: AccountKey) {
        if (!item.isHidden) {
            onClick.invoke(accountKey)
        } else {
            openSwipe()
        }
    }

    /**
     * By default, items take the POS child container type and an order of 0.1, which is exposed to
     * the base class through amount.
     */
    data class PosCreditChildItemModel(
        val id: String,
        val titleText: String,
        val amountText: String,
        val parentAccountKey: AccountKey?,
        val modelType: ContainerType = ContainerType.POS_CREDIT_CHILD,
        val order: Double = 0.1,
        var isCollapsed: Boolean = false,
        val isHidden: Boolean
    ) : BaseDashboardAdapterItem() {
        override val title get() = id
        override val container get() = modelType
        override val amount get() = order
        /**
         * Delegated to isCollapsed by property reference, so writing isEnabled changes isCollapsed
         * and the reverse.
         */
        override var isEnabled by ::isCollapsed

        override fun viewType(): Int = VIEW_TYPE

        companion object {
            /**
             * Computed once when the companion initializes, so every item of this model reports
             * the same view type, the value that createDelegatePair registers.
             */
            private val VIEW_TYPE: Int = AdapterType.nextId()

            val viewType: Int
                get() = VIEW_TYPE
        }
    }

    companion object {

        fun createDelegatePair(onClick: (AccountKey) -> Unit): Pair<Int, (ViewGroup) -> PosCreditChildItemDelegate> {
            return PosCreditChildItemModel.viewType to { parent: ViewGroup -> createViewHolder(onClick, parent) }
        }

        private fun createViewHolder(onClick: (AccountKey) -> Unit, parent: ViewGroup): PosCreditChildItemDelegate {
            val binding = parent.createBinding(ItemPosCreditChildBinding::inflate)
            return PosCreditChildItemDelegate(binding, onClick)
        }
    }
}
