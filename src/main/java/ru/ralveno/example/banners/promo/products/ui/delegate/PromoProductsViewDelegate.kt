/*
 * Turns a promo product model into a dashboard list row and draws it as a swipeable card. The
 * mapper builds a PromoViewAdapterType, which carries the model, container type and sort amount.
 * The adapter looks up this delegate's factory by the shared view type id and creates a holder.
 * bind then fills the button text, its color and an optional header. It also routes taps to the
 * caller's onClick with the bound model.
 */
package ru.ralveno.example.banners.promo.products.ui.delegate

import android.graphics.Color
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
/**
 * Holds one inflated row binding; onClick comes from creator and is shared by every holder that
 * factory makes.
 */
class PromoProductsViewDelegate(
    private val binding: ItemPhantomProductBinding,
    private val onClick: (PromoProductModel) -> Unit
) : BaseSwipeDelegate<PromoProductsViewDelegate.PromoViewAdapterType>(binding) {

    /**
     * Equality covers all four constructor values, including isCollapsed, so flipping isEnabled
     * makes the item unequal to its earlier copy.
     */
    data class PromoViewAdapterType(
        private val model: PromoProductModel,
        private val modelType: ContainerType,
        private val order: Double,
        private var isCollapsed: Boolean = false,
    ) : BaseDashboardAdapterItem() {

        override val container: ContainerType get() {
            return modelType
        }

        override val amount: Double get() {
            return order
        }

        /**
         * If subLabel is null, the template writes the word null, e.g. "Open null
         * promoProductsBanner".
         */
        override val title: String get() {
            return "${model.buttonName} ${model.subLabel} promoProductsBanner"
        }

        /**
         * Reads and writes the isCollapsed flag, so isEnabled and isCollapsed are one stored
         * value.
         */
        override var isEnabled: Boolean get() {
            return isCollapsed
        }

        set(enabled) {
            isCollapsed = enabled
        }

        override fun viewType(): Int {
            return viewTypeId
        }

        fun getModel(): PromoProductModel {
            return model
        }

        companion object {
            /**
             * Set once when the companion loads; every item and the creator pair share this id.
             */
            val viewTypeId = AdapterType.nextId()
        }
    }

    override fun bind(item: PromoViewAdapterType) = with(binding) {
        // Lets the base swipe delegate bind its own state before the row fields are set.
        super.bind(item)
        secondText.text = item.getModel().buttonName
        secondText.setTextColor(parseButtonColor(item.getModel()))
        // Blank or null subLabel hides the header; the text is still assigned on the next line.
        tvHeader.isVisible = !item.getModel().subLabel.isNullOrBlank()
        tvHeader.text = item.getModel().subLabel
        // Reattached on every bind so a recycled view reports the model it currently shows.
        root.setDebouncedClickListener { onClick(item.getModel()) }
    }

    // Falls back to the default color when the model's color can't be parsed.
    private fun parseButtonColor(promoProductModel: PromoProductModel): Int {
        return try {
            // Accepts strings such as "#FF0000", giving an opaque red color int; other strings
            // throw.
            Color.parseColor(promoProductModel.buttonColor)
        } catch (e: Exception) {
            ContextCompat.getColor(itemView.context, R.color.T)
        }
    }

    companion object {

        private fun createHolder(onClick: (PromoProductModel) -> Unit, parent: ViewGroup): PromoProductsViewDelegate {
            val binding = parent.createBinding(ItemPhantomProductBinding::inflate)
            return PromoProductsViewDelegate(binding, onClick)
        }

        /**
         * Pairs the view type id with a holder factory, letting the adapter pick this delegate for
         * items whose viewType() returns that id.
         */
        fun creator(onClick: (PromoProductModel) -> Unit) = PromoViewAdapterType.viewTypeId to { parent: ViewGroup -> createHolder(onClick, parent) }
    }
}
