package ru.ralveno.ui.invoices.delegates

import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import kotlin.math.roundToLong
import ru.ralveno.data.models.postbankdbo.model.invoices.Invoice
import ru.ralveno.data.models.postbankdbo.model.invoices.ViewStatus
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsSwipeInvoiceBinding
import ru.ralveno.ui.invoices.adapter.InvoicesAdapter
import ru.ralveno.ui.invoices.adapter.InvoicesAdapterType
import ru.ralveno.ui.invoices.adapter.InvoicesViewHolder
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.getDrawableCompat
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.glide.PochtaGlide

/**
 * Renders one invoice as a swipeable row with amount, unread marker, image and a shortened account
 * number.
 */
class InvoiceDelegate : InvoicesDelegate<ItemPaymentsSwipeInvoiceBinding, InvoiceDelegate.InvoiceType> {

    private var swipeManager: SwipeItemRecyclerMangerImpl? = null

    private val diffUtil = object : DiffUtil.ItemCallback<InvoiceType>() {
        override fun areItemsTheSame(oldItem: InvoiceType, newItem: InvoiceType): Boolean {
            return oldItem.invoice.id == newItem.invoice.id
        }

        override fun areContentsTheSame(oldItem: InvoiceType, newItem: InvoiceType): Boolean {
            // Only these six fields count as a content change; an update that alters only category
            // or image is treated as unchanged and the row is not rebound.
            return oldItem.invoice.subscriptionName == newItem.invoice.subscriptionName &&
                    oldItem.invoice.date == newItem.invoice.date &&
                    oldItem.invoice.amount == newItem.invoice.amount &&
                    oldItem.invoice.description == newItem.invoice.description &&
                    oldItem.invoice.presentationValue == newItem.invoice.presentationValue &&
                    oldItem.invoice.viewStatus == newItem.invoice.viewStatus
        }
    }

    override fun getLayoutId(): Int = R.layout.item_payments_swipe_invoice

    override fun getDiffCallback(): DiffUtil.ItemCallback<*> {
        return diffUtil
    }

    override fun matchesItem(item: InvoicesAdapterType): Boolean = item is InvoiceType

    override fun createViewHolder(
        parent: ViewGroup,
        itemManger: SwipeItemRecyclerMangerImpl
    ): InvoicesViewHolder<*, *> {
        // Holds the manager from the most recent createViewHolder call; each call replaces the
        // previous one.
        swipeManager = itemManger
        val binding = parent.createBinding(ItemPaymentsSwipeInvoiceBinding::inflate)
        return InvoiceViewHolder(binding)
    }

    data class InvoiceType(val invoice: Invoice) : InvoicesAdapterType

    inner class InvoiceViewHolder(
        binding: ItemPaymentsSwipeInvoiceBinding
    ) : InvoicesViewHolder<ItemPaymentsSwipeInvoiceBinding, InvoiceType>(binding) {

        override fun bind(item: InvoiceType, listener: InvoicesAdapter.InvoicesAdapterClickListener?) {

            with(getBinding().invoiceContent) {
                textView4.text = item.invoice.subscriptionName
                textView3.text = item.invoice.category
                // The amount goes in as minor units, rounded to absorb floating error: 149.99
                // gives 14999 even if the product comes out as 14998.999…; the currency is always
                // RUB.
                textView2.text = MoneyUtils.MoneyStringBuilder()
                    .setAmountFromMinor((item.invoice.amount * 100).roundToLong())
                    .setPrimaryColor(
                        ResourcesCompat.getColor(
                            itemView.context.resources, R.color.invoices_amount, null
                        )
                    )
                    .setCurrencyCode("RUB")
                    .setFractionColor(
                        ResourcesCompat.getColor(
                            itemView.context.resources, R.color.black, null
                        )
                    )
                    .setSymbolColor(
                        ResourcesCompat.getColor(
                            itemView.context.resources, R.color.black, null
                        )
                    )
                    .build()
                // Only NEW invoices show the unread marker; every other status hides it, so a
                // recycled row never keeps a stale marker.
                itemInvoiceUnread.visibility = if (item.invoice.viewStatus == ViewStatus.NEW) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                val image = item.invoice.image
                // Both branches target the image view, so a recycled row is not left with the
                // previous invoice's picture; a null or empty image falls back to the default
                // icon.
                if (!image.isNullOrEmpty()) {
                    PochtaGlide.loadThumbnail(itemView.context, image)
                        .placeholder(R.drawable.ic_invoice_default)
                        .dontAnimate()
                        .into(circleImageView)
                } else {
                    circleImageView.setImageDrawable(
                        itemView.context.getDrawableCompat(R.drawable.ic_invoice_default)
                    )
                }
                // Null leaves the account line exactly as the recycled holder had it; blank hides
                // it; anything else shows the last four characters.
                item.invoice.presentationValue?.let { value ->
                    if (value.isBlank()) {
                        accountNumber.visibility = View.GONE
                    } else {
                        accountNumber.text = itemView.context.getString(R.string.invoices_sender_number, value.shortPresentationValue())
                        accountNumber.visibility = View.VISIBLE
                    }
                }
                root.setDebouncedClickListener {
                    notifyInvoiceClicked(listener, item)
                }
            }

            getBinding().deleteButton.root.setDebouncedClickListener {
                notifyDetailsClicked(listener, item)
            }
        }

        private fun notifyInvoiceClicked(
            listener: InvoicesAdapter.InvoicesAdapterClickListener?,
            type: InvoiceType
        ) {
            listener?.onInvoiceDeleteClick(type.invoice)
        }

        private fun notifyDetailsClicked(
            listener: InvoicesAdapter.InvoicesAdapterClickListener?,
            type: InvoiceType
        ) {
            listener?.onInvoiceClick(type.invoice)
        }
    }

    /**
     * Last four characters, e.g. "ABCD123456" gives "3456"; strings shorter than four come back
     * whole.
     */
    private fun String.shortPresentationValue() = takeLast(4)

    companion object
}
