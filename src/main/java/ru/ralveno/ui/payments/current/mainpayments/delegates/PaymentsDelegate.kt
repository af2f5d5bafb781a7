/*
 * Describes one kind of payments adapter row: an implementation recognises its own items among any
 * PaymentsAdapterType values, builds a matching view holder and diffs items of type I.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder

interface PaymentsDelegate<V : ViewBinding, I : PaymentsAdapterType> {
    val layoutId: Int

    fun getDiffCallback(): DiffUtil.ItemCallback<I>

    fun matchesItem(item: PaymentsAdapterType): Boolean

    fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<*, *>
}
