/*
 * Turns a promo product into a swipeable dashboard row and sends taps on that row to a callback.
 * The nested item type wraps the model with its container, its order and a mutable flag. The
 * companion's creator pairs the item's view type with a factory that inflates the row binding, so
 * an adapter can build holders by type. bind fills in the button text, its colour and an optional
 * header, then sets a debounced click that passes the wrapped model to onClick.
 */
package ru.ralveno.example.banners.promo.deposits.ui.delegate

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

internal class PromoDepositsViewDelegate(
    private val binding: ItemPhantomProductBinding,
    private val onClick: (PromoProductModel) -> Unit,
) : BaseSwipeDelegate<PromoDepositsViewDelegate.PromoViewAdapterType>(binding) {

    override fun bind(item: PromoViewAdapterType) {
        // The base bind runs first, and the row-specific fields are then written over it.
        super.bind(item)
        binding.secondText.text = item.getModel().buttonName
        binding.secondText.setTextColor(ContextCompat.getColor(itemView.context, R.color.promoDepositsButtonText))
        // A subLabel that is null, empty or only whitespace hides the header. The text is still
        // assigned on the next line, so a blank label is set on the view but not shown.
        binding.tvHeader.isVisible = !item.getModel().subLabel.isNullOrBlank()
        binding.tvHeader.text = item.getModel().subLabel
        // The listener is installed on every bind and captures the item passed to this bind.
        binding.root.setDebouncedClickListener { onItemClick(item) }
    }
    companion object {

        /**
         * Returns a Pair of the item's view type and a lambda that builds a holder from the parent
         * ViewGroup.
         */
        fun creator(
            onClick: (PromoProductModel) -> Unit,
        ) = PromoViewAdapterType.viewType to { parent: ViewGroup ->
            createViewHolder(onClick, parent)
        }

        private fun createViewHolder(
            onClick: (PromoProductModel) -> Unit,
            parent: ViewGroup,
        ) = PromoDepositsViewDelegate(parent.createBinding(ItemPhantomProductBinding::inflate), onClick)
    }

    private fun onItemClick(item: PromoViewAdapterType) {
        onClick(item.getModel())
    }

    data class PromoViewAdapterType(
        private val model: PromoProductModel,
        private val modelType: ContainerType,
        private val order: Double,
        private var isCollapsed: Boolean = false
    ) :
        BaseDashboardAdapterItem() {
        override val container: ContainerType get() = modelType
        override val amount: Double get() = order

        fun getModel() = model

        /**
         * Joins the button name, the sub label and a fixed suffix with spaces. If subLabel is
         * null, the template writes it as the text null.
         */
        override val title: String get() = "${model.buttonName} ${model.subLabel} promoDepositsBanner"

        /**
         * Reading or writing isEnabled goes through isCollapsed. Because isCollapsed is a
         * constructor property of a data class, changing it also changes equals and hashCode.
         */
        override var isEnabled: Boolean get() = isCollapsed

        set(value) {
            isCollapsed = value
        }

        override fun viewType(): Int = PromoViewAdapterType.viewType

        companion object {
            /**
             * Assigned once, when the companion is initialised, and shared by every instance.
             */
            val viewType: Int = AdapterType.nextId()
        }
    }
}
