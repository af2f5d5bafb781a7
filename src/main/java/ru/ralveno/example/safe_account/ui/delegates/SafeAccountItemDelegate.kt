/*
 * Renders one safe-account entry in a dashboard list. The companion pairs the model's view type
 * with a factory that inflates the layout and builds the delegate, and bind fills the views from a
 * SafeAccountItemModel. Clicks go through handleClick, which either reports the item to the
 * SafeAccountListener or opens the swipe actions. The model keeps its raw fields private, exposes
 * them through getters and base-item overrides, and shares storage between isEnabled and
 * isCollapsed.
 */
package ru.ralveno.example.safe_account.ui.delegates

import android.view.ViewGroup

import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.example.safe_account.ui.SafeAccountListener
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDashboardSafeAccountBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.setVisible

class SafeAccountItemDelegate(
    private val binding: ItemDashboardSafeAccountBinding,
    private val listener: SafeAccountListener
) : BaseSwipeDelegate<SafeAccountItemDelegate.SafeAccountItemModel>(binding) {

    companion object {

        /**
         * The key is the same value SafeAccountItemModel.viewType() returns, so each item is
         * matched to a holder built by this factory.
         */
        fun createDelegatePair(
            listener: SafeAccountListener
        ) =
            Pair<Int, (ViewGroup) -> SafeAccountItemDelegate>(
                SafeAccountItemModel.viewType
            ) {
                createViewHolder(listener, it)
            }

        private fun createViewHolder(
            listener: SafeAccountListener,
            it: ViewGroup
        ) =
            SafeAccountItemDelegate(it.createBinding(ItemDashboardSafeAccountBinding::inflate), listener)
    }

    override fun bind(item: SafeAccountItemModel) {
        super.bind(item)
        // The listener is set again on every bind, so a recycled holder acts on the item it
        // currently shows rather than an earlier one.
        binding.content.setDebouncedClickListener {
            handleClick(item, this)
        }

        binding.displayName.text = item.displayName
        // The amount is masked while balances are hidden
        binding.mainString.text = if (item.collapsed) "••• ••• " else item.getMainString()
        binding.mainSubtitle.text = item.getMainSubtitle()
        binding.headerTitle.text = item.headerTitle
        binding.statusText.text = item.getStatusString()
        // Icon and text are shown together only when the status string has non-whitespace content;
        // a blank string hides both, whatever the state.
        binding.statusIcon.setVisible(item.getStatusString().isBlank().not())
        binding.statusText.setVisible(item.getStatusString().isBlank().not())

        // A null state skips the styling, so icon and text colour stay as an earlier bind left
        // them. EXPIRED and WARNING share one style, and BLOCKED and ALERT share the alert colour
        // with different icons.
        item.getStatusState()?.let {
            when (it) {
                ProductInfoState.OK -> {
                    binding.statusIcon.setImageResource(R.drawable.ic_status_ok)
                    binding.statusText.setTextColorRes(R.color.status_ok)
                }

                ProductInfoState.WAITING -> {
                    binding.statusIcon.setImageResource(R.drawable.ic_status_waiting)
                    binding.statusText.setTextColorRes(R.color.status_waiting)
                }

                ProductInfoState.EXPIRED,
                ProductInfoState.WARNING -> {
                    binding.statusIcon.setImageResource(R.drawable.ic_status_warning)
                    binding.statusText.setTextColorRes(R.color.status_warning)
                }

                ProductInfoState.BLOCKED -> {
                    binding.statusIcon.setImageResource(R.drawable.ic_status_blocked)
                    binding.statusText.setTextColorRes(R.color.status_alert)
                }

                ProductInfoState.INFO -> {
                    binding.statusIcon.setImageResource(R.drawable.ic_status_info)
                    binding.statusText.setTextColorRes(R.color.status_info)
                }

                ProductInfoState.ALERT -> {
                    binding.statusIcon.setImageResource(R.drawable.ic_status_alert)
                    binding.statusText.setTextColorRes(R.color.status_alert)
                }

                ProductInfoState.TEMPORARILY_BLOCKED -> {
                    binding.statusIcon.setImageResource(R.drawable.ic_status_temporarily_blocked)
                    binding.statusText.setTextColorRes(R.color.status_temporarily_blocked)
                }

                ProductInfoState.NOTIFICATION -> {
                    binding.statusIcon.setImageResource(R.drawable.ic_status_notification)
                    binding.statusText.setTextColorRes(R.color.status_notification)
                }
            }
        }
    }

    /**
     * With isHidden false the item goes to onItemClicked; with isHidden true the click only calls
     * openSwipe.
     */
    private fun handleClick(model: SafeAccountItemModel, delegate: SafeAccountItemDelegate) {
        if (model.isHidden().not()) {
            delegate.listener.onItemClicked(model)
        } else {
            delegate.openSwipe()
        }
    }

    data class SafeAccountItemModel(
        val accountKey: AccountKey,
        val id: String,
        val displayName: String,
        val headerTitle: String,
        val imageName: String,
        private val mainString: String,
        private val mainSubtitle: String,
        private val statusState: ProductInfoState?,
        private val statusString: String,
        val isHidden: Boolean,
        val isArchived: Boolean,
        private val modelType: ContainerType,
        private val order: Double,
        var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {
        /**
         * Delegates to the isCollapsed property reference, so setting isEnabled to true also sets
         * isCollapsed to true, and the other way round.
         */
        override var isEnabled by ::isCollapsed

        companion object {
            /**
             * Computed once, when the companion is first used, and then shared by every model
             * instance.
             */
            val viewType: Int = AdapterType.nextId()
        }

        fun getMainString() = mainString
        fun getMainSubtitle() = mainSubtitle
        fun getStatusState() = statusState
        fun getStatusString() = statusString
        /**
         * The JVM name keeps this function from clashing with the property getter isArchived().
         * Kotlin callers still write isArchived().
         */
        @JvmName("archived")
        fun isArchived() = isArchived
        @JvmName("hidden")
        fun isHidden() = isHidden
        override val container: ContainerType
            get() = modelType
        /**
         * The base item's amount is filled from order, and its title from id.
         */
        override val amount: Double
            get() = order
        override val title: String
            get() = id

        override fun viewType() = Companion.viewType
    }
}
