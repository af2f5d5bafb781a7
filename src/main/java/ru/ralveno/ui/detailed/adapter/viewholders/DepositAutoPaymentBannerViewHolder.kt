/*
 * Binds an auto-payment banner row whose whole item view forwards debounced taps to the listener,
 * and the row shows no data of its own.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemDetailedDepositAutoPaymentBannerBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DepositAutoPaymentBannerViewHolder(private val binding: ItemDetailedDepositAutoPaymentBannerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(listener: () -> Unit) {
        itemView.setDebouncedClickListener { listener.invoke() }
    }
}
