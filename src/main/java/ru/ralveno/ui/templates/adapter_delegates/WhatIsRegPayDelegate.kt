/*
 * Adapter delegate for a templates list that shows one clickable row for WhatIsRegularPaymentType
 * items. The adapter asks isForViewType whether this delegate owns an item. createViewHolder then
 * inflates the layout binding. bind wires a debounced click on the row root to the item's optional
 * callback.
 */
package ru.ralveno.ui.templates.adapter_delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.LayoutWhatIsRegularAutopaymentBinding
import ru.ralveno.ui.templates.adapter.TemplatesAdapterType
import ru.ralveno.ui.templates.adapter.TemplatesViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class WhatIsRegPayDelegate :
    TemplatesDelegate<LayoutWhatIsRegularAutopaymentBinding, WhatIsRegPayDelegate.WhatIsRegularPaymentType> {

    override val viewType: Int
        get() = R.layout.c0

    /**
     * Both checks always return true, so DiffUtil treats any old and new item as the same
     * unchanged row and does not rebind it.
     */
    override val diffCallback: DiffUtil.ItemCallback<WhatIsRegularPaymentType> =
        object : DiffUtil.ItemCallback<WhatIsRegularPaymentType>() {
            override fun areItemsTheSame(
                oldItem: WhatIsRegularPaymentType,
                newItem: WhatIsRegularPaymentType,
            ): Boolean = true

            override fun areContentsTheSame(
                oldItem: WhatIsRegularPaymentType,
                newItem: WhatIsRegularPaymentType,
            ): Boolean = true
        }

    override fun isForViewType(item: TemplatesAdapterType): Boolean {
        return item is WhatIsRegularPaymentType
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemManger: SwipeItemRecyclerMangerImpl,
    ): WhatIsRegularPaymentViewHolder {
        return WhatIsRegularPaymentViewHolder(
            parent.createBinding(LayoutWhatIsRegularAutopaymentBinding::inflate)
        )
    }

    inner class WhatIsRegularPaymentViewHolder(binding: LayoutWhatIsRegularAutopaymentBinding) :
        TemplatesViewHolder<LayoutWhatIsRegularAutopaymentBinding, WhatIsRegularPaymentType>(
            binding
        ) {

        private fun invokeOnClick(type: WhatIsRegularPaymentType){
            // A null callback makes the click a no-op.
            type.onClick?.invoke()
        }

        override fun bind(item: WhatIsRegularPaymentType) {
            // The listener is replaced on every bind, so a recycled view invokes only the callback
            // of the item bound last.
            binding.root.setDebouncedClickListener(block = { invokeOnClick(item) })
        }
    }

    /**
     * Holds only the row's click action.
     */
    data class WhatIsRegularPaymentType(
        val onClick: (() -> Unit)?
    ) :
        TemplatesAdapterType
}
