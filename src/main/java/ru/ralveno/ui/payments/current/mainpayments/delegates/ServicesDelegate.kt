/*
 * Renders one payments-list row that holds up to four service squares, each with a title, a remote
 * thumbnail and, for one service id, an address counter badge. The adapter picks this delegate
 * through matchesItem and builds the holder with createViewHolder. The holder's bind walks
 * servicesList and hands each entry to bindService together with the shared myAddressesCounter. A
 * click on a square goes back through the item's onServiceClick callback with that square's title
 * view and menu entry.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsServicesContentBinding
import ru.ralveno.payments.databinding.ItemServicesSquareBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.glide.PochtaGlide

class ServicesDelegate : PaymentsDelegate<ItemPaymentsServicesContentBinding, ServicesDelegate.ServicesAdapterType> {

    override val layoutId: Int = R.layout.item_payments_services_content

    /**
     * Every pair counts as the same row with changed contents, so each newly submitted list makes
     * the adapter rebind this row and redraw all of its squares.
     */
    private val diffUtil =
        object : DiffUtil.ItemCallback<ServicesAdapterType>() {
            override fun areItemsTheSame(
                oldItem: ServicesAdapterType,
                newItem: ServicesAdapterType
            ): Boolean = true

            override fun areContentsTheSame(
                oldItem: ServicesAdapterType,
                newItem: ServicesAdapterType
            ): Boolean = false
        }

    override fun getDiffCallback(): DiffUtil.ItemCallback<ServicesAdapterType> {
        return diffUtil
    }

    override fun matchesItem(item: PaymentsAdapterType): Boolean =
        item is ServicesAdapterType

    override fun createViewHolder(parent: ViewGroup): MakeSubscriptionViewHolder =
        MakeSubscriptionViewHolder(parent.createBinding(ItemPaymentsServicesContentBinding::inflate))

    /**
     * Fills one square from a menu entry. The tag, counter icon and subtitle are reset first
     * because holders are recycled; without the reset, a square reused for another service would
     * keep the previous counter.
     */
    private fun bindService(
        service: ItemMenu,
        item: ItemServicesSquareBinding,
        addressesCounter: Int
    ) {
        // Only this service shows the addresses counter badge
        item.card.tag = null
        item.icon.visibility = View.GONE
        item.subtitle.visibility = View.GONE
        if (service.serviceId == "9000002") {
            item.card.tag = "9000002"
            if (addressesCounter > 0) {
                item.icon.visibility = View.VISIBLE
                item.subtitle.visibility = View.VISIBLE
                item.subtitle.text = addressesCounter.toString()
                // Picks the badge background by digit count: a counter of 7 gives "7", length 1,
                // so the first drawable is used; 12 gives length 2, so the wider one is used.
                if (addressesCounter.toString().length < 2)
                    item.icon.setImageResource(R.drawable.bg_payments_promotion_text)
                else
                    item.icon.setImageResource(R.drawable.bg_payments_promotion_text_two)


            }
        }
        item.root.visibility = View.VISIBLE

        item.title.text = service.displayName

        // Cancels any load still pending for the badge view, so an image requested for a
        // previously bound service cannot land on this square.
        Glide.clear(item.badge)
        val serviceImage = service.imageName

        // A null or empty image name skips the network load and shows the broken-image drawable
        // directly.
        if (!serviceImage.isNullOrEmpty()) {
            PochtaGlide.loadThumbnailSecure(item.root.context, serviceImage)
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.payments_broken_image)
                .error(R.drawable.payments_broken_image)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(item.badge)
        } else {
            item.badge.setImageResource(R.drawable.payments_broken_image)
        }

    }

    inner class MakeSubscriptionViewHolder(itemBinding: ItemPaymentsServicesContentBinding) :
        PaymentsViewHolder<ItemPaymentsServicesContentBinding, ServicesAdapterType>(itemBinding) {

        override fun bind(item: ServicesAdapterType) = binding.run {
            // Squares are matched to services by position, so servicesList must hold at most four
            // entries; a fifth would index past this list.
            val bindings = listOf(
                firstItem,
                secondItem,
                thirdItem,
                fourthItem
            )
            item.servicesList.forEachIndexed { index, service ->
                val binding = bindings[index]
                bindService(service, binding, item.myAddressesCounter)
                // The listener is set again on every bind, so a click reports the item and service
                // of the current binding.
                binding.root.setDebouncedClickListener { notifyServiceClick(item, binding, service) }
            }
        }

        private fun notifyServiceClick(
            type: ServicesAdapterType,
            binding: ItemServicesSquareBinding,
            menu: ItemMenu
        ) {
            type.onServiceClick.invoke(binding.title, menu)
        }
    }

    companion object

    data class ServicesAdapterType(
        var servicesList: List<ItemMenu>,
        var myAddressesCounter:Int = 0,
        val onServiceClick: (serviceTitle: TextView, menu: ItemMenu) -> Unit
    ) : PaymentsAdapterType

}
