/*
 * Holds the show-all offer item. It binds no data and sets no listeners here.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemOfferShowAllBinding

class PartnerOfferShowAllViewHolder(
    private val binding: ItemOfferShowAllBinding
) : RecyclerView.ViewHolder(binding.root) {
}
