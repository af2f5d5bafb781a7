/*
 * Binds one promo product to a phantom-product row in a swipeable dashboard list and sends
 * debounced clicks to the supplied callback. The nested item wraps the product with its container
 * type and order, which it exposes as container and amount. The companion creator pairs that
 * item's view type id with a factory that inflates the binding.
 */
package ru.ralveno.example.banners.promo.ksb.ui.delegate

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

class PromoKsbViewDelegate(
    private val binding: ItemPhantomProductBinding,
    private val onClick: (PromoProductModel) -> Unit,
) : BaseSwipeDelegate<PromoKsbViewDelegate.PromoViewAdapterType>(binding) {

    override fun bind(item: PromoViewAdapterType) {
        super.bind(item)
        with(binding) {
            secondText.text = item.getProduct().buttonName
            secondText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.T
                )
            )
            // The header is hidden when subLabel is null, empty or whitespace. Its text is still
            // assigned, so a hidden header can hold blank text.
            tvHeader.isVisible = item.getProduct().subLabel.orEmpty().isNotBlank()
            tvHeader.text = item.getProduct().subLabel
            root.setDebouncedClickListener { onClick.invoke(item.getProduct()) }
        }
    }

    class PromoViewAdapterType(
        private val model: PromoProductModel,
        private val modelType: ContainerType,
        private val order: Double,
        private var isCollapsed: Boolean = false,
    ) : BaseDashboardAdapterItem() {
        override val container get() = modelType

        override val amount get() = order

        /**
         * A null subLabel shows up as the word null, for example "Open null promoKsbBanner".
         */
        override val title: String get() {
            return "${model.buttonName} ${model.subLabel} promoKsbBanner"
        }

        /**
         * isEnabled reads and writes the isCollapsed constructor value, so both names refer to the
         * same flag.
         */
        override var isEnabled: Boolean get() = isCollapsed

        set(isCollapsed) {
            this.isCollapsed = isCollapsed
        }

        override fun viewType() = viewTypeId

        fun getProduct() = model

        /**
         * Equality compares all four constructor values. The order is compared with compareTo, so
         * two NaN orders count as equal, which matches Double.hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PromoViewAdapterType) return false

            if (model != other.model) return false
            if (modelType != other.modelType) return false
            if (order.compareTo(other.order) != 0) return false
            if (isCollapsed != other.isCollapsed) return false

            return true
        }

        /**
         * Hashes the same four values as equals, so items that are equal also have equal hashes.
         */
        override fun hashCode(): Int {
            var result = model.hashCode()
            result = 31 * result + modelType.hashCode()
            result = 31 * result + order.hashCode()
            result = 31 * result + isCollapsed.hashCode()
            return result
        }

        override fun toString(): String {
            return "PromoViewAdapterType(model=$model, modelType=$modelType, order=$order, isCollapsed=$isCollapsed)"
        }

        companion object {
            fun getViewType() = viewTypeId
            /**
             * The id is taken once, when the companion initialises, and every instance shares it,
             * so all items of this type report the same view type.
             */
            private val viewTypeId = AdapterType.nextId()
        }
    }

    companion object {
        /**
         * Every delegate that this factory builds shares the same onClick callback.
         */
        fun creator(onClick: (PromoProductModel) -> Unit) =
            PromoViewAdapterType.getViewType() to { it: ViewGroup ->
                PromoKsbViewDelegate(
                    binding = it.createBinding(ItemPhantomProductBinding::inflate),
                    onClick = onClick
                )
            }
    }
}
