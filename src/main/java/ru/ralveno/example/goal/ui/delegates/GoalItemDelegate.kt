/*
 * Binds one goal row and defines its list model. bind sets a debounced click that either notifies
 * the GoalListener or, for a hidden item, calls openSwipe. It also fills the texts and picks the
 * status icon and text colour from statusState. The companion returns a (viewType, factory) pair
 * for creating delegates. GoalItemModel exposes its private fields through the
 * BaseDashboardAdapterItem overrides.
 */
package ru.ralveno.example.goal.ui.delegates

import android.view.ViewGroup
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.example.goal.ui.GoalListener
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDashboardGoalBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes

class GoalItemDelegate(
    private val binding: ItemDashboardGoalBinding,
    private val listener: GoalListener
) : BaseSwipeDelegate<GoalItemDelegate.GoalItemModel>(binding) {

    /**
     * This is read at construction, before any bind calls setTextColorRes. It therefore keeps the
     * layout's original colours after the holder is rebound with a coloured status.
     */
    private val defaultStatusColors = binding.statusText.textColors

    override fun bind(item: GoalItemModel) {
        super.bind(item)

        with(binding) {
            // The lambda captures the item from this bind. A hidden goal is never passed to the
            // listener; the tap calls openSwipe instead.
            constraintLayout1.setDebouncedClickListener {
                if (!item.isHidden) {
                    listener.onGoalClicked(item)
                } else {
                    openSwipe()
                }
            }
            textView3.text = item.displayName
            // A collapsed item shows a fixed dot mask in place of mainString.
            textView2.text = if (!item.collapsed) item.mainString else "••• ••• "
            textView5.text = item.mainSubtitle
            textView4.text = item.headerTitle
            statusText.text = item.statusString
            // Every branch sets both the icon and the colour, so a rebound view does not keep the
            // previous item's styling. ALERT and BLOCKED share colour j but differ in icon, while
            // WARNING and EXPIRED share both.
            when (item.statusState) {
                ProductInfoState.OK -> {
                    imageView2.setImageResource(R.drawable.Q2)
                    statusText.setTextColorRes(R.color.N)
                }
                ProductInfoState.INFO -> {
                    imageView2.setImageResource(R.drawable.O2)
                    statusText.setTextColorRes(R.color.s)
                }
                ProductInfoState.ALERT -> {
                    imageView2.setImageResource(R.drawable.L2)
                    statusText.setTextColorRes(R.color.j)
                }
                ProductInfoState.WARNING, ProductInfoState.EXPIRED -> {
                    imageView2.setImageResource(R.drawable.Y2)
                    statusText.setTextColorRes(R.color.L)
                }
                ProductInfoState.TEMPORARILY_BLOCKED -> {
                    imageView2.setImageResource(R.drawable.U2)
                    statusText.setTextColorRes(R.color.K)
                }
                ProductInfoState.BLOCKED -> {
                    imageView2.setImageResource(R.drawable.G2)
                    statusText.setTextColorRes(R.color.j)
                }
                ProductInfoState.WAITING -> {
                    imageView2.setImageResource(R.drawable.V2)
                    statusText.setTextColorRes(R.color.v)
                }
                ProductInfoState.NOTIFICATION -> {
                    imageView2.setImageResource(R.drawable.P2)
                    statusText.setTextColorRes(R.color.E)
                }
                // A null state clears the icon and restores the layout's text colour.
                null -> {
                    imageView2.setImageDrawable(null)
                    statusText.setTextColor(defaultStatusColors)
                }
            }
        }
    }

    companion object {

        /**
         * Pairs GoalItemModel.viewType with a lambda that builds ItemDashboardGoalBinding via
         * parent.createBinding and wraps it with the listener.
         */
        fun createDelegateFactory(listener: GoalListener) =
            GoalItemModel.viewType to { parent: ViewGroup ->
                createDelegate(listener, parent)
            }

        private fun createDelegate(
            listener: GoalListener,
            parent: ViewGroup
        ) = GoalItemDelegate(parent.createBinding(ItemDashboardGoalBinding::inflate), listener)

    }

    /**
     * accountKey drives every navigation call, and id is sent as agreementId when visibility is
     * toggled; it also serves as title.
     */
    data class GoalItemModel(
        val accountKey: AccountKey,
        val id: String,
        val displayName: String,
        val headerTitle: String,
        private val imageName: String,
        val mainString: String,
        private val mainState: ProductInfoState?,
        val mainSubtitle: String,
        val statusState: ProductInfoState?,
        val statusString: String,
        val isHidden: Boolean = false,
        val isArchived: Boolean = false,
        private val modelType: ContainerType,
        private val order: Double,
        var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {
        /**
         * Delegated to the isCollapsed property reference, so reading or setting isEnabled reads
         * or sets isCollapsed.
         */
        override var isEnabled by ::isCollapsed

        override val container: ContainerType
            get() = modelType

        /**
         * The private order value is what the base type sees as amount.
         */
        override val amount: Double
            get() = order

        override fun viewType() = viewType

        override val title get() = id

        companion object {

            /**
             * This is initialised once with the companion, so all GoalItemModel instances share
             * one id from AdapterType.nextId(). viewType() returns that id.
             */
            val viewType: Int = AdapterType.nextId()

        }

    }

}
