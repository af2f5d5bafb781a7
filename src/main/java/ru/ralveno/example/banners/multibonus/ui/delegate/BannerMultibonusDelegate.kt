/*
 * Builds and binds the multibonus banner row of a RecyclerView. The companion's adapterEntry pairs
 * the item's view type id with a factory that inflates the binding and creates the holder. bind
 * then attaches onClick to the whole row and binds the banner as expanded or collapsed. The action
 * callback is set only when the loyalty status is CONNECTED and the balance counts as empty.
 */
package ru.ralveno.example.banners.multibonus.ui.delegate

import android.view.ViewGroup
import ru.ralveno.data.models.config.DashboardBannerMultiBonus
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.personalservices.LoyaltyStatus
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.databinding.ItemBannerMultibonusBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
/**
 * Адаптерный элемент баннера мультибонуса
 */
class BannerMultibonusDelegate(
    private val binding: ItemBannerMultibonusBinding,
    private val onClick: () -> Unit,
    private val onActionClick: (DashboardBannerMultiBonus) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<BannerMultibonusDelegate.BannerMultibonusAdapterType>(binding.root) {

    override fun bind(item: BannerMultibonusAdapterType) {
        super.bind(item)
        with(itemView) {
            setDebouncedClickListener { onClick.invoke() }
        }
        binding.banner.bind(item.banner, !item.collapsed)
        // A status string that names no LoyaltyStatus constant gives UNKNOWN.
        val status = LoyaltyStatus.getValueOf(item.banner.multiBonus.status)
        // Empty means the balance is null, cannot be parsed, or is not above zero, or bonusSum is
        // null or blank. For example, balance "0.00" gives 0.0 <= 0, which is true; balance "150"
        // with bonusSum "" is also true through the second check.
        val isBalanceEmpty = (item.banner.multiBonus.balance?.toDoubleOrNull() ?: .0) <= .0 || item.banner.multiBonus.bonusSum.isNullOrBlank()
        val showButton = status == LoyaltyStatus.CONNECTED && isBalanceEmpty
        if (showButton) {
            binding.banner.setActionClickListener {
                onActionClick.invoke(item.banner)
            }
        } else {
            // Holders are recycled, so a listener left by an earlier item must be cleared here, or
            // a button hidden by this item's state would still react.
            binding.banner.setActionClickListener(null)
        }
    }

    data class BannerMultibonusAdapterType(
        val banner: DashboardBannerMultiBonus,
        private val isHiddenBalance: Boolean,
        val modelType: ContainerType,
        val order: Double,
        private var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {
        override val container get() = modelType
        override val amount get() = order

        override fun viewType(): Int = viewTypeId

        override val title: String get() = "multibonus"

        /**
         * isEnabled reads and writes isCollapsed directly, so setting isEnabled to true marks the
         * item collapsed. Because isCollapsed is a constructor property, it also takes part in the
         * data class's equals and hashCode.
         */
        override var isEnabled: Boolean get() {
            return isCollapsed
        }

        set(value) {
            this.isCollapsed = value
        }

        companion object {
            /**
             * This is evaluated once, when the companion is first initialised, so every item and
             * adapterEntry share the same id.
             */
            val viewTypeId = AdapterType.nextId()
        }
    }

    companion object {
        fun adapterEntry(
            onClick: () -> Unit,
            onActionClick: (DashboardBannerMultiBonus) -> Unit
        ): Pair<Int, (ViewGroup) -> BannerMultibonusDelegate> {
            // The adapter uses the id as the key to choose this factory for items whose viewType()
            // returns the same value.
            return BannerMultibonusAdapterType.viewTypeId to { parent: ViewGroup ->
                createViewHolder(onClick, onActionClick, parent)
            }
        }

        private fun createViewHolder(
            onClick: () -> Unit,
            onActionClick: (DashboardBannerMultiBonus) -> Unit,
            parent: ViewGroup
        ): BannerMultibonusDelegate {
            val binding = parent.createBinding(ItemBannerMultibonusBinding::inflate)
            return BannerMultibonusDelegate(binding, onClick, onActionClick)
        }
    }
}
