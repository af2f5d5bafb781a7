/*
 * Fills a banner item from an optional personal-service config entry, setting the card background
 * and the two labels from its main and sub labels.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.config.ConfigPersonalService
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardUpdatePvkBannerBinding

class UpdatePvkBannerViewHolder(private val binding: ItemCardUpdatePvkBannerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        banner: ConfigPersonalService?,
        listener: ((ConfigPersonalService) -> Unit)?
    ) {
        binding.run {
            // A null banner leaves the views untouched, so a recycled holder keeps its previous
            // content.
            banner?.let { updPvk ->
                cardView.background = ContextCompat.getDrawable(root.context, R.drawable.n)

                titleView.text = updPvk.mainLabel
                subtitleView.text = updPvk.subLabel
            }
        }
    }
}
