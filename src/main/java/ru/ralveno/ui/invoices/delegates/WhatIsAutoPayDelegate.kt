/*
 * Shows a tappable row whose tap runs a callback carried by the item itself, as one of the invoice
 * adapter's delegates. matchesItem selects it for WhatIsAutoPayType and createViewHolder inflates
 * the layout. bind then wires the root view's click to the item's onClick.
 */
package ru.ralveno.ui.invoices.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.LayoutWhatIsAutoPaymentBinding
import ru.ralveno.ui.invoices.adapter.InvoicesAdapter
import ru.ralveno.ui.invoices.adapter.InvoicesAdapterType
import ru.ralveno.ui.invoices.adapter.InvoicesViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class WhatIsAutoPayDelegate : InvoicesDelegate<LayoutWhatIsAutoPaymentBinding, WhatIsAutoPayDelegate.WhatIsAutoPayType> {
    data class WhatIsAutoPayType(val onClick: (() -> Unit)?) : InvoicesAdapterType

    override fun getLayoutId(): Int
        = R.layout.b0
    override fun matchesItem(item: InvoicesAdapterType) = item is WhatIsAutoPayType

    override fun createViewHolder(parent: ViewGroup, itemManger: SwipeItemRecyclerMangerImpl): WhatIsAutoPayViewHolder =
        WhatIsAutoPayViewHolder(parent.createBinding(LayoutWhatIsAutoPaymentBinding::inflate))

    /**
     * Any two items count as the same row with equal contents. So if the item is replaced by one
     * carrying a different onClick, DiffUtil sees no change and does not rebind, and the view
     * keeps the listener from its last bind.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<WhatIsAutoPayType>() {
        override fun areItemsTheSame(
            oldItem: WhatIsAutoPayType,
            newItem: WhatIsAutoPayType
        ): Boolean {
            return true
        }

        override fun areContentsTheSame(
            oldItem: WhatIsAutoPayType,
            newItem: WhatIsAutoPayType
        ) = true
    }

    override fun getDiffCallback(): DiffUtil.ItemCallback<WhatIsAutoPayType>
        = diffUtil


    inner class WhatIsAutoPayViewHolder(
        binding: LayoutWhatIsAutoPaymentBinding
    ) : InvoicesViewHolder<LayoutWhatIsAutoPaymentBinding, WhatIsAutoPayType>(binding) {
        override fun bind(item: WhatIsAutoPayType, listener: InvoicesAdapter.InvoicesAdapterClickListener?) {
            // The adapter's listener argument is not used. A null onClick makes the tap do
            // nothing, and the click goes through the debounced wrapper rather than a plain
            // listener.
            with(getBinding().root) {
                setDebouncedClickListener {
                    item.onClick?.invoke()
                }
            }
        }
    }
}
