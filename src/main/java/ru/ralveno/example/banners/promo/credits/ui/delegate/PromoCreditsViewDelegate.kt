/*
 * Binds a credit promo to a phantom product row in a dashboard list. createFactoryPair pairs the
 * view type shared by PromoViewAdapterType with a builder that inflates the row binding. This lets
 * the adapter match items to this delegate. bind shows the button name and the optional header,
 * and passes row clicks to the given callback.
 */
package ru.ralveno.example.banners.promo.credits.ui.delegate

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
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.createBinding

internal class PromoCreditsViewDelegate(
    private val binding: ItemPhantomProductBinding,
    private val onClick: (PromoProductModel) -> Unit,
) : BaseSwipeDelegate<PromoCreditsViewDelegate.PromoViewAdapterType>(binding) {

    override fun bind(item: PromoViewAdapterType) {
        super.bind(item)
        with(binding) {
            secondText.text = item.model.buttonName
            secondText.setTextColor(ContextCompat.getColor(itemView.context, R.color.T))
            // The header is shown only when the sub label holds non-blank text, for example it
            // stays hidden for "  ".
            tvHeader.isVisible = item.model.subLabel.isNullOrBlank().not()
            tvHeader.text = item.model.subLabel
            // The listener is replaced on every bind, so a recycled row reports the model it
            // currently shows.
            root.setDebouncedClickListener { onClick(item.model) }
        }
    }

    data class PromoViewAdapterType(
        val model: PromoProductModel,
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean = false,
    ) : BaseDashboardAdapterItem() {
        override val container get() = modelType
        override val amount get() = order
        /**
         * isEnabled delegates to isCollapsed through a property reference, so reading or writing
         * either one uses the same value.
         */
        override var isEnabled by ::isCollapsed
        companion object {
            /**
             * This is set once, when the companion is first initialised, so every item of this
             * class returns the same view type.
             */
            val viewType = AdapterType.nextId()
        }

        override fun viewType(): Int = viewType

        override val title: String
            get() = "${model.buttonName} ${model.subLabel} promoCreditsBanner"
    }

    companion object {
        fun createFactoryPair(
            onClick: (PromoProductModel) -> Unit,
        ): Pair<Int, (ViewGroup) -> PromoCreditsViewDelegate> {
            return PromoViewAdapterType.viewType to { parent: ViewGroup ->
                parent.createBinding(ItemPhantomProductBinding::inflate).let {
                    PromoCreditsViewDelegate(it, onClick)
                }
            }
        }

    }
}
