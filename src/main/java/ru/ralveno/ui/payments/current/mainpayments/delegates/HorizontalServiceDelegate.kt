/*
 * Renders a menu service as a card in the payments list: matchesItem picks HorizontalServiceType
 * items, createViewHolder inflates the card binding, and bind fills the image, title, optional
 * description and invoice counter from the item's ItemMenu. Each bind sets or resets every view it
 * touches, because holders are recycled between services. Taps go back through the onServiceClick
 * callback carried by the item, together with the title view.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemHorizontalServiceBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.glide.PochtaGlide

class HorizontalServiceDelegate : PaymentsDelegate<ItemHorizontalServiceBinding, HorizontalServiceDelegate.HorizontalServiceType> {

    override val layoutId: Int = R.layout.item_horizontal_service


    private val diffUtil = object: DiffUtil.ItemCallback<HorizontalServiceType>() {
        override fun areItemsTheSame(
            oldItem: HorizontalServiceType,
            newItem: HorizontalServiceType
        ): Boolean {
            // Data class equality also compares onServiceClick, so an item whose callback is not
            // equal counts as a different item even for the same service.
            return oldItem == newItem
        }

        // Items that both show an invoice counter are never treated as unchanged
        override fun areContentsTheSame(
            oldItem: HorizontalServiceType,
            newItem: HorizontalServiceType
        ): Boolean {
            // The elvis binds before the comparison, so a missing invoice or count becomes 0; the
            // result is 1 when a counter is shown and 0 otherwise.
            val oldCount = if (oldItem.service.invoice?.count ?: 0 > 0) 1 else 0
            val newCount = if (newItem.service.invoice?.count ?: 0 > 0) 1 else 0
            // Example: both services equal with counts 3 and 3 gives 1 and 1, so false and the row
            // is rebound; counts 3 and null give 1 and 0, so true.
            return oldItem.service == newItem.service && (oldCount == 0 || newCount == 0)
        }

    }

    override fun getDiffCallback(): DiffUtil.ItemCallback<HorizontalServiceType> = diffUtil

    override fun matchesItem(item: PaymentsAdapterType): Boolean = item is HorizontalServiceType

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<ItemHorizontalServiceBinding, HorizontalServiceType> {
        val binding = ViewUtil.createBinding(parent, ItemHorizontalServiceBinding::inflate)
        return HorizontalServiceViewHolder(binding)
    }

    inner class HorizontalServiceViewHolder(binding: ItemHorizontalServiceBinding) : PaymentsViewHolder<ItemHorizontalServiceBinding, HorizontalServiceType>(binding) {

        override fun bind(item: HorizontalServiceType) {

            val holder = this

            // Only this service id gets its id as the card tag; every other bind clears the tag so
            // a recycled card keeps none from an earlier item.
            if (item.service.serviceId == "9000002") {
                getBinding().cardView.tag = "9000002"
            } else {
                getBinding().cardView.tag = null
            }

            // Cancels any load still pending on this recycled view, so an image from the previous
            // service cannot land over the new one.
            Glide.clear(getBinding().imageView2)

            // Null or empty image names skip the network load and show the default icon directly.
            if (item.service.imageName?.isNotEmpty() == true) {
                PochtaGlide.loadThumbnailSecure(getBinding().root.context, item.service.imageName)
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.ic_service_default)
                    .error(R.drawable.ic_service_default)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(getBinding().imageView2)
            } else {
                getBinding().imageView2.setImageResource(R.drawable.ic_service_default)
            }

            // Title color is set on every bind, so a color set elsewhere on this view does not
            // carry over.
            getBinding().serviceTitle.setTextColor(ContextCompat.getColor(getBinding().root.context, R.color.colorizedButtonMainColor))

            // Same test as the diff callback: counter views show only for a count above zero, and
            // both are hidden otherwise.
            if (item.service.invoice?.count ?: 0 > 0) {
                getBinding().counterBackground.isVisible = true
                getBinding().counterService.isVisible = true
                getBinding().counterService.setText(item.service.invoice
                    ?.count
                    ?.toString())
            } else {
                getBinding().counterBackground.isVisible = false
                getBinding().counterService.isVisible = false
            }

            getBinding().serviceTitle.text = item.service.displayName

            if (item.service.description?.isNotEmpty() == true) {
                getBinding().serviceDescription.isVisible = true
                getBinding().serviceDescription.text = item.service.description
            } else {
                getBinding().serviceDescription.isVisible = false
            }

            // The listener is replaced on each bind so it captures the current item, not one the
            // holder showed before.
            getBinding().cardView.setOnClickListener { handleClick(item, holder, it) }
        }

        private fun handleClick(
            item: HorizontalServiceType,
            holder: HorizontalServiceViewHolder,
            view: View
        ) {
            // Passes the title view along with the service, so the callback gets the view shown on
            // the card.
            item.onServiceClick.invoke(holder.getBinding().serviceTitle, item.service)
        }

    }

    /**
     * One row per service; equality over both fields drives areItemsTheSame and
     * areContentsTheSame.
     */
    data class HorizontalServiceType(
        val service: ItemMenu,
        val onServiceClick: (TextView, ItemMenu) -> Unit
    ) : PaymentsAdapterType
}
