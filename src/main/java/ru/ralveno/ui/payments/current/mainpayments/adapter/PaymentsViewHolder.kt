package ru.ralveno.ui.payments.current.mainpayments.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * bind accepts any PaymentsAdapterType. The adapter passes only items whose view type selected
 * this holder's delegate.
 */
internal abstract class PaymentsViewHolder<V : ViewBinding, I : PaymentsAdapterType>(
    private val binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: PaymentsAdapterType)

    fun getBinding() = binding

}
