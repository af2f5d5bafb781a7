/*
 * Binds a banner row by copying the model's text into the label and making the whole root view
 * forward debounced taps to the listener.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.dashboard.DepositBannerModel
import ru.ralveno.products.databinding.ItemDetailedDepositBannerBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DepositBannerViewHolder(private val binding: ItemDetailedDepositBannerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(depositBanner: DepositBannerModel, listener: () -> Unit) {
        binding.bannerText.text = depositBanner.text
        binding.root.setDebouncedClickListener { listener.invoke() }
    }
}
