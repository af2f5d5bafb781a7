/*
 * Base holder that delegates build: it keeps the typed binding, and each subclass binds one item
 * type.
 */
package ru.ralveno.ui.payments.current.mainpayments.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class PaymentsViewHolder<V : ViewBinding, I : PaymentsAdapterType>(
    @JvmField protected val binding: V
) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: I)

    fun getBinding() = binding

}
