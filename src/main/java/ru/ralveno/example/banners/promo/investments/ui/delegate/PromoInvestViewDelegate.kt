/*
 * Binds a promo product model into a swipeable dashboard row and supplies that row's list item
 * type. The companion pairs the item's view type with a factory that inflates a new binding and
 * creates a delegate, so an adapter can build rows by type. When an item is bound, bind shows the
 * button text in the promo colour, shows or hides the header, and routes row clicks to the
 * callback. PromoViewAdapterType exposes the container, the sort value and a collapse flag through
 * the base item's properties.
 */
package ru.ralveno.example.banners.promo.investments.ui.delegate

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.promo.PromoProductModel
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemPhantomProductBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class PromoInvestViewDelegate(
    private val binding: ItemPhantomProductBinding,
    private val onClick: (PromoProductModel) -> Unit
) : BaseSwipeDelegate<PromoInvestViewDelegate.PromoViewAdapterType>(binding) {

    override fun bind(item: PromoViewAdapterType) {
        super.bind(item)
        with(binding) {
            secondText.text = item.model.buttonName
            secondText.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.promoButtonText)
            )
            // The header is hidden when subLabel is null, empty or whitespace, but its text is
            // still assigned, so a blank label stays in the hidden view.
            tvHeader.isVisible = !item.model.subLabel.isNullOrBlank()
            tvHeader.text = item.model.subLabel
            // The listener is set again on every bind, so a recycled row reports the model it
            // currently shows.
            root.setDebouncedClickListener { onClick(item.model) }
        }
    }

    /**
     * isCollapsed stores the overridden isEnabled value, and as a constructor property it also
     * takes part in equals and hashCode, so changing it changes item equality.
     */
    data class PromoViewAdapterType(
        val model: PromoProductModel,
        private val modelType: ContainerType,
        private val order: Double,
        private var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {

        override fun viewType(): Int = VIEW_TYPE
        override val container: ContainerType get() = modelType
        /**
         * A Kotlin template prints a null subLabel as "null", so buttonName "Open" with no
         * subLabel gives "Open null promoInvestBanner".
         */
        override val title: String get() = "${model.buttonName} ${model.subLabel} $POSTFIX"
        override val amount: Double get() = order
        override var isEnabled: Boolean
            get() = isCollapsed
            set(value) { isCollapsed = value }

        companion object {
            private const val POSTFIX = "promoInvestBanner"
            /**
             * The id is taken once from AdapterType.nextId() when the companion initialises, then
             * shared by every item and by the factory pair.
             */
            val VIEW_TYPE = AdapterType.nextId()
        }
    }

    companion object {
        fun toTypeAndCreator(onClick: (PromoProductModel) -> Unit) = PromoViewAdapterType.VIEW_TYPE to
                { p: ViewGroup -> create(onClick, p) }

        private fun create(
            onClick: (PromoProductModel) -> Unit,
            parent: ViewGroup
        ): PromoInvestViewDelegate =
            PromoInvestViewDelegate(
                binding = parent.createBinding(ItemPhantomProductBinding::inflate),
                onClick = onClick
            )
    }
}
