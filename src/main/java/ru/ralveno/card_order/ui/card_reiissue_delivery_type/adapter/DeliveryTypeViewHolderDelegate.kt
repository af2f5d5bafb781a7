/*
 * Renders one delivery option as a list row and reports taps on it. The companion's creator pairs
 * the row's view type id with a factory that inflates the binding and builds this holder around
 * the given click callback. On each bind the holder fills the title and subtitle, chooses an icon
 * by delivery type and attaches a debounced click listener. DeliveryAdapterType wraps a Delivery
 * and reports a view type id that is taken once from AdapterType.nextId().
 */
package ru.ralveno.card_order.ui.card_reiissue_delivery_type.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.ralveno.card_order.R
import ru.ralveno.card_order.databinding.CardOrderDeliveryTypeItemBinding
import ru.ralveno.data.models.card_order.Delivery
import ru.ralveno.data.models.card_order.DeliveryType
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class DeliveryTypeViewHolderDelegate(
    private val binding: CardOrderDeliveryTypeItemBinding,
    private val onDeliveryClick: (Delivery) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<DeliveryTypeViewHolderDelegate.DeliveryAdapterType>(
    binding.root
) {
    override fun bind(item: DeliveryAdapterType) {
        super.bind(item)
        binding.deliveryTypeTitle.text = item.delivery.title
        // Any "{deliveryCommision}" placeholder becomes the fixed text "125". A null secondaryText
        // leaves the subtitle null.
        binding.deliveryTypeSubtitle.text = item.delivery.secondaryText?.replace("{deliveryCommision}", "125")
        updateIcon(binding, item)
        // The listener is replaced on every bind, so a recycled row reports the delivery it is
        // currently showing.
        binding.root.setDebouncedClickListener { onDeliveryClick(item.delivery) }
    }

    private fun updateIcon(binding: CardOrderDeliveryTypeItemBinding, item: DeliveryAdapterType) {
        // Only RUSSIAN_POST gets its own icon. Every other type, including BANK_OFFICE, shows the
        // bank office icon.
        when (item.delivery.type) {
            DeliveryType.BANK_OFFICE -> binding.deliveryTypeIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_delivery_bank_office
                )
            )

            DeliveryType.RUSSIAN_POST -> binding.deliveryTypeIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_delivery_russian_post
                )
            )
            else -> {
                binding.deliveryTypeIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_delivery_bank_office
                    )
                )
            }
        }
    }

    data class DeliveryAdapterType(val delivery: Delivery) : AdapterType {
        override fun viewType(): Int = viewTypeId

        companion object {
            /**
             * Set once when the companion is initialised, so every DeliveryAdapterType shares the
             * same view type.
             */
            val viewTypeId = AdapterType.nextId()
        }
    }

    companion object {
        /**
         * Returns a Pair of the view type id and a factory lambda that takes the parent ViewGroup.
         */
        fun creator(onDeliveryClick: (Delivery) -> Unit) =
            DeliveryAdapterType.viewTypeId to { parent: ViewGroup ->
                createBinding(
                    parent,
                    CardOrderDeliveryTypeItemBinding::inflate
                ).run {
                    DeliveryTypeViewHolderDelegate(this, onDeliveryClick)
                }
            }
    }
}
